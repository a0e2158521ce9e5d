/*
 * Singleton event contact_support_failed for the driver_on_the_way_to_pickup screen, sent without
 * extra parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object ContactSupportFailedPickupEvent : AnalyticsEvent(name = ContactSupportFailedPickupEvent.NAME, screenName = ContactSupportFailedPickupEvent.SCREEN_NAME) {
    private const val NAME = "contact_support_failed"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
