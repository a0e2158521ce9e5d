/*
 * A singleton offer-screen event, tracked when the offer screen refreshes.
 */
package tracking

object OfferScreenRefreshed : AnalyticsEvent(
    variationId = "offer_refreshed",
    screenId = "offer",
)
