/*
 * Singleton event contact_driver_succeeded for driver_on_the_way_to_pickup, the counterpart of
 * contact_driver_failed on the same screen.
 */
package ride.analytics

import analytics.AnalyticsEvent

object ContactDriverSucceededPickupEvent : AnalyticsEvent(name = ContactDriverSucceededPickupEvent.NAME, screenName = ContactDriverSucceededPickupEvent.SCREEN_NAME) {
    private const val NAME = "contact_driver_succeeded"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
