/*
 * Singleton event cancel_ride_selected for the long_waiting_time screen, with name and screen held
 * as private constants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideSelectedLongWaitingEvent : AnalyticsEvent(name = CancelRideSelectedLongWaitingEvent.NAME, screenName = CancelRideSelectedLongWaitingEvent.SCREEN_NAME) {
    private const val NAME = "cancel_ride_selected"
    private const val SCREEN_NAME = "long_waiting_time"
}
