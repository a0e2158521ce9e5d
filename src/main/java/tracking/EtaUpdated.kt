/*
 * A singleton offer-screen event, tracked when the offer's ETA updates.
 */
package tracking

object EtaUpdated : AnalyticsEvent(
    variationId = "offer_eta_updated",
    screenId = "offer",
)
