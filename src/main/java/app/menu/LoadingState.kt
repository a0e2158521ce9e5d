/*
 * Payload-free navigation event that menu actions post before starting a flow.
 */
package app.menu

internal object LoadingState : NavigateEvent()
