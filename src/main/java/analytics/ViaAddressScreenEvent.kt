package analytics

import tracking.AnalyticsEvent

/**
 * The via address search of a pre-booking being confirmed, shown.
 */
object ViaAddressScreenEvent : AnalyticsEvent(
    variationId = "prebook_confirmation_via_viewed",
    screenId = "prebook_confirmation",
)
