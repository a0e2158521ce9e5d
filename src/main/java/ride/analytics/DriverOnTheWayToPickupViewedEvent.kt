/*
 * Singleton event driver_on_the_way_to_pickup_viewed for the driver_on_the_way_to_pickup screen,
 * sent without extra parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupViewedEvent : AnalyticsEvent(name = DriverOnTheWayToPickupViewedEvent.NAME, screenName = DriverOnTheWayToPickupViewedEvent.SCREEN_NAME) {
    private const val NAME = "driver_on_the_way_to_pickup_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
