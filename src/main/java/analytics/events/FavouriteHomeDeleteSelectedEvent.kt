package analytics.events

import tracking.AnalyticsEvent

/**
 * First delete tap. Confirmation is tracked by FavouriteHomeDeleteConfirmSelectedEvent.
 */
object FavouriteHomeDeleteSelectedEvent : AnalyticsEvent(
    variationId = "favourite_home_delete_selected",
    screenId = "favourite_edit",
)
