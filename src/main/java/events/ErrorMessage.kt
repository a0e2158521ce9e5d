package events

import tracking.AnalyticsEvent

/**
 * Sending a new pairing code failed.
 */
object ErrorMessage : AnalyticsEvent(
    variationId = "pair_pay_code_resend_failed",
    screenId = "pair_pay_code_validation",
)
