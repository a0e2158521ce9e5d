/*
 * Singleton event cancellation_option_viewed for the driver_on_the_way_to_destination screen, sent
 * with only its name and screen.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancellationOptionViewedDestinationEvent : AnalyticsEvent(name = CancellationOptionViewedDestinationEvent.NAME, screenName = CancellationOptionViewedDestinationEvent.SCREEN_NAME) {
    private const val NAME = "cancellation_option_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_destination"
}
