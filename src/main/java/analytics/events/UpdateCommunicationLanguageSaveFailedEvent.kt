/*
 * Singleton analytics event "update_communication_language_save_failed" on the update
 * communication language screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageSaveFailedEvent : AnalyticsEvent(
    variationId = "update_communication_language_save_failed",
    screenId = "update_communication_language",
)
