package analytics.events

import tracking.AnalyticsEvent

/**
 * Sent when a Pair & Pay driver search returns results, screenId "pair_pay_search_driver".
 */
object PairingSearchSuccessEvent : AnalyticsEvent(
    variationId = "pair_pay_search_driver_succeeded",
    screenId = "pair_pay_search_driver",
)
