/*
 * Tracks a reload of the promo code list, under screen promo_codes.
 */
package analytics.events

import tracking.AnalyticsEvent

object CouponsReloadEvent : AnalyticsEvent(
    variationId = "promo_codes_reloaded",
    screenId = "promo_codes",
)
