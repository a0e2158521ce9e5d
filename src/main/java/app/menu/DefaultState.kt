/*
 * Navigation event with no payload, marking the menu's default state.
 */
package app.menu

internal object DefaultState : NavigateEvent()
