/*
 * Singleton analytics event "update_email_not_validated_message_displayed" on the user profile
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateEmailNotValidatedMessageDisplayedEvent : AnalyticsEvent(
    variationId = "update_email_not_validated_message_displayed",
    screenId = "user_profile",
)
