/*
 * Singleton event custom_cancellation_option_viewed for the long_waiting_time screen, passed to
 * AnalyticsEvent through private compile-time constants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CustomCancellationOptionViewedLongWaitingEvent : AnalyticsEvent(
    name = CustomCancellationOptionViewedLongWaitingEvent.NAME,
    screenName = CustomCancellationOptionViewedLongWaitingEvent.SCREEN_NAME
) {

    private const val NAME = "custom_cancellation_option_viewed"
    private const val SCREEN_NAME = "long_waiting_time"
}
