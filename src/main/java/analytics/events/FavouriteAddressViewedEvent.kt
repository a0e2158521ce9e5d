/*
 * Singleton analytics event "favourite_address_viewed" on the favourite address screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteAddressViewedEvent : AnalyticsEvent(
    variationId = "favourite_address_viewed",
    screenId = "favourite_address",
)
