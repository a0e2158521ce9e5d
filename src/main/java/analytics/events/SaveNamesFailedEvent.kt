package analytics.events

import tracking.AnalyticsEvent

/**
 * Sent when the names cannot be saved.
 */
object SaveNamesFailedEvent : AnalyticsEvent(
    variationId = "save_names_failed",
    screenId = "edit_names",
)
