/*
 * Tracks a tap on apply for a promo code, under screen promo_codes.
 */
package analytics.events

import tracking.AnalyticsEvent

object CouponApplyProgressEvent : AnalyticsEvent(
    variationId = "promo_code_apply_selected",
    screenId = "promo_codes",
)
