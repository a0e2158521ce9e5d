/*
 * Singleton event contact_support_selected, reported against the driver_on_the_way_to_pickup
 * screen name as one shared object.
 */
package ride.analytics

import analytics.AnalyticsEvent

object ContactSupportSelectedPickupEvent : AnalyticsEvent(name = ContactSupportSelectedPickupEvent.NAME, screenName = ContactSupportSelectedPickupEvent.SCREEN_NAME) {
    private const val NAME = "contact_support_selected"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
