/*
 * Singleton analytics event "favourite_address_delete_confirm_selected" on the favourite edit
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteAddressDeleteConfirmSelectedEvent : AnalyticsEvent(
    variationId = "favourite_address_delete_confirm_selected",
    screenId = "favourite_edit",
)
