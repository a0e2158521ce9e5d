/*
 * Singleton analytics event "favourite_work_delete_selected" on the favourite edit screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteWorkDeleteSelectedEvent : AnalyticsEvent(
    variationId = "favourite_work_delete_selected",
    screenId = "favourite_edit",
)
