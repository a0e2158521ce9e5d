/*
 * Singleton event custom_cancellation_option_viewed for the search_driver screen, created once as
 * a Kotlin object and shared by every caller.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CustomCancellationOptionViewedSearchDriverEvent : AnalyticsEvent(
    name = CustomCancellationOptionViewedSearchDriverEvent.NAME,
    screenName = CustomCancellationOptionViewedSearchDriverEvent.SCREEN_NAME
) {

    private const val NAME = "custom_cancellation_option_viewed"
    private const val SCREEN_NAME = "search_driver"
}
