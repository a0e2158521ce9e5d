/*
 * Singleton event search_driver_long_waiting_viewed for the long_waiting_time screen, with name
 * and screen held as private constants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object SearchDriverLongWaitingViewedEvent : AnalyticsEvent(
    name = SearchDriverLongWaitingViewedEvent.NAME,
    screenName = SearchDriverLongWaitingViewedEvent.SCREEN_NAME
) {

    private const val NAME = "search_driver_long_waiting_viewed"
    private const val SCREEN_NAME = "long_waiting_time"
}
