package analytics.events

import tracking.AnalyticsEvent

/**
 * Sent when the passenger taps save on the edit-names screen.
 */
object SaveNamesRequestedEvent : AnalyticsEvent(
    variationId = "save_names_requested",
    screenId = "edit_names",
)
