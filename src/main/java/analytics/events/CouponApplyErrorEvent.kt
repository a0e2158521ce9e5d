/*
 * Tracks a promo code that failed to apply, under screen promo_codes.
 */
package analytics.events

import tracking.AnalyticsEvent

object CouponApplyErrorEvent : AnalyticsEvent(
    variationId = "promo_code_apply_failed",
    screenId = "promo_codes",
)
