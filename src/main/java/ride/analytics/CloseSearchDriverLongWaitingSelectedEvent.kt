/*
 * Singleton event close_search_driver_long_waiting_selected for the long_waiting_time screen, with
 * its name and screen kept as private constants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CloseSearchDriverLongWaitingSelectedEvent : AnalyticsEvent(
    name = CloseSearchDriverLongWaitingSelectedEvent.NAME,
    screenName = CloseSearchDriverLongWaitingSelectedEvent.SCREEN_NAME
) {

    private const val NAME = "close_search_driver_long_waiting_selected"
    private const val SCREEN_NAME = "long_waiting_time"
}
