/*
 * Singleton event contact_support_succeeded for driver_on_the_way_to_pickup, the counterpart of
 * contact_support_failed on the same screen.
 */
package ride.analytics

import analytics.AnalyticsEvent

object ContactSupportSucceededPickupEvent : AnalyticsEvent(name = ContactSupportSucceededPickupEvent.NAME, screenName = ContactSupportSucceededPickupEvent.SCREEN_NAME) {
    private const val NAME = "contact_support_succeeded"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
