/*
 * Singleton analytics event "favourite_work_delete_confirm_selected" on the favourite edit screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteWorkDeleteConfirmSelectedEvent : AnalyticsEvent(
    variationId = "favourite_work_delete_confirm_selected",
    screenId = "favourite_edit",
)
