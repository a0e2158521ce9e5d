package events

import tracking.AnalyticsEvent

/**
 * A new pairing code was sent to the passenger.
 */
object ErrorNavigation : AnalyticsEvent(
    variationId = "pair_pay_code_resend_success",
    screenId = "pair_pay_code_validation",
)
