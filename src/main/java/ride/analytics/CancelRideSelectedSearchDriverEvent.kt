/*
 * Singleton event cancel_ride_selected, reported against the search_driver screen and sent without
 * extra parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideSelectedSearchDriverEvent : AnalyticsEvent(name = CancelRideSelectedSearchDriverEvent.NAME, screenName = CancelRideSelectedSearchDriverEvent.SCREEN_NAME) {
    private const val NAME = "cancel_ride_selected"
    private const val SCREEN_NAME = "search_driver"
}
