package analytics.events

import tracking.AnalyticsEvent

/**
 * View event for the Pair & Pay destination search, screenId "pair_pay_destination".
 */
object PairingDestinationEvent : AnalyticsEvent(
    variationId = "pair_pay_destination_viewed",
    screenId = "pair_pay_destination",
)
