/*
 * A singleton offer-screen event, tracked when surge pricing is shown.
 */
package tracking

object SurgePricingShown : AnalyticsEvent(
    variationId = "offer_surge_pricing_viewed",
    screenId = "offer",
)
