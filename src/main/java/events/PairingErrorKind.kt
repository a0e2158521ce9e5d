package events

import tracking.AnalyticsEvent

/**
 * The Pair & Pay code validation screen was shown or reloaded.
 */
object PairingErrorKind : AnalyticsEvent(
    variationId = "pair_pay_code_validation_viewed",
    screenId = "pair_pay_code_validation",
)
