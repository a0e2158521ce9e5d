/*
 * Singleton analytics event "update_email_save_succeeded" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateEmailSaveSucceededEvent : AnalyticsEvent(
    variationId = "update_email_save_succeeded",
    screenId = "user_profile",
)
