/*
 * Stateless marker that ChangeAccountFunction posts to MenuViewModel route events.
 */
package app.menu

object AccountChangeState
