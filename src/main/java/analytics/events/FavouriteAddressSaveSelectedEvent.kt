/*
 * Singleton analytics event "favourite_address_save_selected" on the favourite add screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteAddressSaveSelectedEvent : AnalyticsEvent(
    variationId = "favourite_address_save_selected",
    screenId = "favourite_add",
)
