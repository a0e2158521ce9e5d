package app.analytics

import tracking.AnalyticsEvent

/**
 * The notes-to-driver screen was shown.
 */
object NotesScreenEvents : AnalyticsEvent(
    variationId = "notes_viewed",
    screenId = "notes",
)
