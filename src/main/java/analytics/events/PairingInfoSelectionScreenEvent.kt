package analytics.events

import tracking.AnalyticsEvent

/**
 * View event for the Pair & Pay driver search, screenId "pair_pay_search_driver".
 */
object PairingInfoSelectionScreenEvent : AnalyticsEvent(
    variationId = "pair_pay_search_driver_viewed",
    screenId = "pair_pay_search_driver",
)
