/*
 * Singleton event cancellation_option_viewed carrying the search_driver screen name through
 * private compile-time constants.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancellationOptionViewedSearchDriverEvent : AnalyticsEvent(name = CancellationOptionViewedSearchDriverEvent.NAME, screenName = CancellationOptionViewedSearchDriverEvent.SCREEN_NAME) {
    private const val NAME = "cancellation_option_viewed"
    private const val SCREEN_NAME = "search_driver"
}
