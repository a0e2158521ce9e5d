/*
 * Singleton event ride_tip_selected for driver_on_the_way_to_destination; the pickup variant
 * differs only in screenName.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideTipSelectedDestinationEvent : AnalyticsEvent(name = RideTipSelectedDestinationEvent.NAME, screenName = RideTipSelectedDestinationEvent.SCREEN_NAME) {
    private const val NAME = "ride_tip_selected"
    private const val SCREEN_NAME = "driver_on_the_way_to_destination"
}
