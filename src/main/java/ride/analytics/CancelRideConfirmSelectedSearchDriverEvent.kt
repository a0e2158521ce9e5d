/*
 * Singleton event cancel_ride_confirm_selected for the search_driver screen; the constants are
 * compile-time, so the supertype call can read them.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideConfirmSelectedSearchDriverEvent : AnalyticsEvent(name = CancelRideConfirmSelectedSearchDriverEvent.NAME, screenName = CancelRideConfirmSelectedSearchDriverEvent.SCREEN_NAME) {
    private const val NAME = "cancel_ride_confirm_selected"
    private const val SCREEN_NAME = "search_driver"
}
