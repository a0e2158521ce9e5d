/*
 * Tracks a promo code that was applied, under screen promo_codes.
 */
package analytics.events

import tracking.AnalyticsEvent

object CouponApplySuccessEvent : AnalyticsEvent(
    variationId = "promo_code_apply_succeeded",
    screenId = "promo_codes",
)
