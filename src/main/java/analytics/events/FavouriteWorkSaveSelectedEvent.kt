/*
 * Singleton analytics event "favourite_work_save_selected" on the favourite add screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteWorkSaveSelectedEvent : AnalyticsEvent(
    variationId = "favourite_work_save_selected",
    screenId = "favourite_add",
)
