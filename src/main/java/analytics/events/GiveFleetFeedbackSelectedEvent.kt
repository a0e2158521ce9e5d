/*
 * Singleton analytics event "give_fleet_feedback_selected" reported from the about screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object GiveFleetFeedbackSelectedEvent : AnalyticsEvent(
    variationId = "give_fleet_feedback_selected",
    screenId = "about",
)
