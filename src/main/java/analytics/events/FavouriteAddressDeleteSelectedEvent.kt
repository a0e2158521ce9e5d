/*
 * Singleton analytics event "favourite_address_delete_selected" on the favourite edit screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteAddressDeleteSelectedEvent : AnalyticsEvent(
    variationId = "favourite_address_delete_selected",
    screenId = "favourite_edit",
)
