package analytics.events

import tracking.AnalyticsEvent

/**
 * View event for screenId "favourite_edit".
 */
object EditFavouriteScreenViewedEvent : AnalyticsEvent(
    variationId = "favourite_edit_viewed",
    screenId = "favourite_edit",
)
