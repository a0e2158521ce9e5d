package events

import tracking.AnalyticsEvent

/**
 * The pre-booking confirmation screen was shown or reloaded.
 */
object ReloadEvent : AnalyticsEvent(
    variationId = "prebook_confirmation_viewed",
    screenId = "prebook_confirmation",
)
