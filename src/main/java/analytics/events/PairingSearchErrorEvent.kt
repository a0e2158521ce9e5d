package analytics.events

import tracking.AnalyticsEvent

/**
 * Sent when a Pair & Pay driver search fails, screenId "pair_pay_search_driver".
 */
object PairingSearchErrorEvent : AnalyticsEvent(
    variationId = "pair_pay_search_driver_failed",
    screenId = "pair_pay_search_driver",
)
