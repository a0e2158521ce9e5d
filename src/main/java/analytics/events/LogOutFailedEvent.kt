/*
 * Singleton analytics event "log_out_failed" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object LogOutFailedEvent : AnalyticsEvent(
    variationId = "log_out_failed",
    screenId = "user_profile",
)
