/*
 * Singleton analytics event "give_app_feedback_selected" reported from the about screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object GiveAppFeedbackSelectedEvent : AnalyticsEvent(
    variationId = "give_app_feedback_selected",
    screenId = "about",
)
