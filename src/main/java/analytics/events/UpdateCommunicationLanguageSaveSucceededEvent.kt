/*
 * Singleton analytics event "update_communication_language_save_succeeded" on the update
 * communication language screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageSaveSucceededEvent : AnalyticsEvent(
    variationId = "update_communication_language_save_succeeded",
    screenId = "update_communication_language",
)
