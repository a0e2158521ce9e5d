/*
 * Singleton event cancel_ride_dialog_viewed under the long_waiting_time screen name, passed to
 * AnalyticsEvent through private compile-time constants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideDialogViewedLongWaitingEvent : AnalyticsEvent(
    name = CancelRideDialogViewedLongWaitingEvent.NAME,
    screenName = CancelRideDialogViewedLongWaitingEvent.SCREEN_NAME
) {
    private const val NAME = "cancel_ride_dialog_viewed"
    private const val SCREEN_NAME = "long_waiting_time"
}
