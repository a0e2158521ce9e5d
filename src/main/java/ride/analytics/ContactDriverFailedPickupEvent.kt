/*
 * Singleton event contact_driver_failed, reported under driver_on_the_way_to_pickup and sent
 * without extra parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object ContactDriverFailedPickupEvent : AnalyticsEvent(name = ContactDriverFailedPickupEvent.NAME, screenName = ContactDriverFailedPickupEvent.SCREEN_NAME) {
    private const val NAME = "contact_driver_failed"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
