/*
 * A stateless singleton with no members, usable as a placeholder value.
 */
package app.ui.util

object EmptyObject
