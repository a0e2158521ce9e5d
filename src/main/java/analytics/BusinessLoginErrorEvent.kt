package analytics

import tracking.AnalyticsEvent

/**
 * The session-expired dialog shown when a business sign-in ran out.
 */
object BusinessLoginErrorEvent : AnalyticsEvent(
    variationId = "business_login_expired_viewed",
    screenId = "welcome",
)
