/*
 * Singleton analytics event "update_email_save_selected" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateEmailSaveSelectedEvent : AnalyticsEvent(
    variationId = "update_email_save_selected",
    screenId = "user_profile",
)
