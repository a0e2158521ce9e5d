/*
 * Singleton event cancellation_option_viewed for the driver_on_the_way_to_pickup screen, created
 * once as a Kotlin object.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancellationOptionViewedPickupEvent : AnalyticsEvent(name = CancellationOptionViewedPickupEvent.NAME, screenName = CancellationOptionViewedPickupEvent.SCREEN_NAME) {
    private const val NAME = "cancellation_option_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
