/*
 * Singleton event cancel_ride_selected for driver_on_the_way_to_pickup; screenName separates it
 * from the other cancel_ride_selected events.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideSelectedPickupEvent : AnalyticsEvent(name = CancelRideSelectedPickupEvent.NAME, screenName = CancelRideSelectedPickupEvent.SCREEN_NAME) {
    private const val NAME = "cancel_ride_selected"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
