package analytics

import tracking.AnalyticsEvent

/**
 * The business sign-in button pressed.
 */
object BusinessLoginEvent : AnalyticsEvent(
    variationId = "business_login_selected",
    screenId = "welcome",
)
