/*
 * Singleton analytics event call_icon_selected, reported against the driver_on_the_way_to_pickup
 * screen name.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CallIconSelectedEvent : AnalyticsEvent(name = CallIconSelectedEvent.NAME, screenName = CallIconSelectedEvent.SCREEN_NAME) {
    private const val NAME = "call_icon_selected"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
