/*
 * Singleton analytics event "favourite_address_selected" reported from the settings screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteAddressSelectedEvent : AnalyticsEvent(
    variationId = "favourite_address_selected",
    screenId = "settings",
)
