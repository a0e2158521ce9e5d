/*
 * Singleton analytics event "update_email_save_failed" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateEmailSaveFailedEvent : AnalyticsEvent(
    variationId = "update_email_save_failed",
    screenId = "user_profile",
)
