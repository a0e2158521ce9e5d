package analytics.events

import tracking.AnalyticsEvent

/**
 * View event for the e-mail screen.
 */
object EmailScreenRefreshedEvent : AnalyticsEvent(
    variationId = "update_email_viewed",
    screenId = "user_profile",
)
