package analytics

import tracking.AnalyticsEvent

/**
 * Get started pressed: the personal sign-in starts.
 */
object PersonalLoginEvent : AnalyticsEvent(
    variationId = "personal_login_selected",
    screenId = "welcome",
)
