package analytics.events

import tracking.AnalyticsEvent

/**
 * Sent when the passenger picks a ride from the Pair & Pay search results, screenId "pair_pay_search_driver".
 */
object PairingInfoSelectedEvent : AnalyticsEvent(
    variationId = "pair_pay_search_driver_selected",
    screenId = "pair_pay_search_driver",
)
