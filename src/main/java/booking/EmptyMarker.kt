/*
 * NavigationEvent singleton that FetchErrorHandler posts to navigateEvent.
 */
package booking

object EmptyMarker : NavigationEvent
