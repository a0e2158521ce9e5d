/*
 * Singleton event contact_driver_selected for the driver_on_the_way_to_pickup screen, one of the
 * selected, succeeded and failed contact-driver trio.
 */
package ride.analytics

import analytics.AnalyticsEvent

object ContactDriverSelectedPickupEvent : AnalyticsEvent(name = ContactDriverSelectedPickupEvent.NAME, screenName = ContactDriverSelectedPickupEvent.SCREEN_NAME) {
    private const val NAME = "contact_driver_selected"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
