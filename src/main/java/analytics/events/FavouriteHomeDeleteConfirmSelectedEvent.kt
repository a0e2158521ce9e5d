package analytics.events

import tracking.AnalyticsEvent

/**
 * Confirm step, distinct from FavouriteHomeDeleteSelectedEvent, which records the first tap.
 */
object FavouriteHomeDeleteConfirmSelectedEvent : AnalyticsEvent(
    variationId = "favourite_home_delete_confirm_selected",
    screenId = "favourite_edit",
)
