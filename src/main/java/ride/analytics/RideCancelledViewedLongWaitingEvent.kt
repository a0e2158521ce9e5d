/*
 * Singleton event ride_cancelled_viewed for long_waiting_time, sharing its name with the pickup
 * and search_driver variants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideCancelledViewedLongWaitingEvent : AnalyticsEvent(name = RideCancelledViewedLongWaitingEvent.NAME, screenName = RideCancelledViewedLongWaitingEvent.SCREEN_NAME) {
    private const val NAME = "ride_cancelled_viewed"
    private const val SCREEN_NAME = "long_waiting_time"
}
