/*
 * Singleton event ride_cancelled_viewed, reported against the driver_on_the_way_to_pickup screen
 * name as one shared object.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideCancelledViewedPickupEvent : AnalyticsEvent(name = RideCancelledViewedPickupEvent.NAME, screenName = RideCancelledViewedPickupEvent.SCREEN_NAME) {
    private const val NAME = "ride_cancelled_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
