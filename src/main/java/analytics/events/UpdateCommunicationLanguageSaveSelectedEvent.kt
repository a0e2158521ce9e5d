/*
 * Singleton analytics event "update_communication_language_save_selected" on the update
 * communication language screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageSaveSelectedEvent : AnalyticsEvent(
    variationId = "update_communication_language_save_selected",
    screenId = "update_communication_language",
)
