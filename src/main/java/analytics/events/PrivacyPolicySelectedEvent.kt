/*
 * Singleton analytics event "privacy_policy_selected" reported from the about screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrivacyPolicySelectedEvent : AnalyticsEvent(
    variationId = "privacy_policy_selected",
    screenId = "about",
)
