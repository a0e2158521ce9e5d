/*
 * Singleton event ride_tip_selected, reported against the driver_on_the_way_to_pickup screen name.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideTipSelectedPickupEvent : AnalyticsEvent(name = RideTipSelectedPickupEvent.NAME, screenName = RideTipSelectedPickupEvent.SCREEN_NAME) {
    private const val NAME = "ride_tip_selected"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
