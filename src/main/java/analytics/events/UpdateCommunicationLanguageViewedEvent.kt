/*
 * Singleton analytics event "update_communication_language_viewed" on the matching language
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateCommunicationLanguageViewedEvent : AnalyticsEvent(
    variationId = "update_communication_language_viewed",
    screenId = "update_communication_language",
)
