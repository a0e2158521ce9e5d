/*
 * Singleton event driver_on_the_way_to_destination_viewed, reported under the screen of the same
 * name without extra parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object DriverOnTheWayToDestinationViewedEvent : AnalyticsEvent(
    name = DriverOnTheWayToDestinationViewedEvent.NAME,
    screenName = DriverOnTheWayToDestinationViewedEvent.SCREEN_NAME
) {

    private const val NAME = "driver_on_the_way_to_destination_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_destination"
}
