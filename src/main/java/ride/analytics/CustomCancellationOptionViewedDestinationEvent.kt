/*
 * Singleton event custom_cancellation_option_viewed for driver_on_the_way_to_destination; the same
 * name recurs for other screens, distinguished only by screenName.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CustomCancellationOptionViewedDestinationEvent : AnalyticsEvent(
    name = CustomCancellationOptionViewedDestinationEvent.NAME,
    screenName = CustomCancellationOptionViewedDestinationEvent.SCREEN_NAME
) {

    private const val NAME = "custom_cancellation_option_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_destination"
}
