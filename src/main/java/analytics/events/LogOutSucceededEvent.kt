/*
 * Singleton analytics event "log_out_succeeded" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object LogOutSucceededEvent : AnalyticsEvent(
    variationId = "log_out_succeeded",
    screenId = "user_profile",
)
