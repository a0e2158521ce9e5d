/*
 * Singleton event cancellation_option_viewed for long_waiting_time; it shares its name with three
 * other screens' events.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancellationOptionViewedLongWaitingEvent : AnalyticsEvent(name = CancellationOptionViewedLongWaitingEvent.NAME, screenName = CancellationOptionViewedLongWaitingEvent.SCREEN_NAME) {
    private const val NAME = "cancellation_option_viewed"
    private const val SCREEN_NAME = "long_waiting_time"
}
