package app.analytics

import tracking.AnalyticsEvent

/**
 * Save was chosen on the notes-to-driver screen.
 */
object NotesClickEvents : AnalyticsEvent(
    variationId = "notes_save_selected",
    screenId = "notes",
)
