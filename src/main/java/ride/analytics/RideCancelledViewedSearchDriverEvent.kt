/*
 * Singleton event ride_cancelled_viewed for the search_driver screen, sent without any extra
 * parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideCancelledViewedSearchDriverEvent : AnalyticsEvent(name = RideCancelledViewedSearchDriverEvent.NAME, screenName = RideCancelledViewedSearchDriverEvent.SCREEN_NAME) {
    private const val NAME = "ride_cancelled_viewed"
    private const val SCREEN_NAME = "search_driver"
}
