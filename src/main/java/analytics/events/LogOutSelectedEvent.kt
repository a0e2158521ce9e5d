/*
 * Singleton analytics event "log_out_selected" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object LogOutSelectedEvent : AnalyticsEvent(
    variationId = "log_out_selected",
    screenId = "user_profile",
)
