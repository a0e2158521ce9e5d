/*
 * Singleton analytics event "update_email_validated_message_displayed" on the user profile screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateEmailValidatedMessageDisplayedEvent : AnalyticsEvent(
    variationId = "update_email_validated_message_displayed",
    screenId = "user_profile",
)
