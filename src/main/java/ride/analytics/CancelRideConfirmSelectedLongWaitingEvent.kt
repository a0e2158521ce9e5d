/*
 * Singleton event cancel_ride_confirm_selected for long_waiting_time; the same name is reused on
 * other screens and is told apart by screenName.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideConfirmSelectedLongWaitingEvent : AnalyticsEvent(name = CancelRideConfirmSelectedLongWaitingEvent.NAME, screenName = CancelRideConfirmSelectedLongWaitingEvent.SCREEN_NAME) {
    private const val NAME = "cancel_ride_confirm_selected"
    private const val SCREEN_NAME = "long_waiting_time"
}
