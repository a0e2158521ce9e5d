/*
 * Singleton analytics event for resending the verification email, on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object ResendVerificationEmailSelectedEvent : AnalyticsEvent(
    variationId = "resend_verificaton_email_selected",
    screenId = "user_profile",
)
