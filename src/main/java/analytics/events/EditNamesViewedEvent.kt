package analytics.events

import tracking.AnalyticsEvent

/**
 * View event for the edit-names screen.
 */
object EditNamesViewedEvent : AnalyticsEvent(
    variationId = "edit_names_viewed",
    screenId = "edit_names",
)
