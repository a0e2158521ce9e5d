/*
 * A singleton offer-screen event, tracked when a partner fleet is viewed.
 */
package tracking

object PartnerFleetShown : AnalyticsEvent(
    variationId = "offer_partner_fleet_viewed",
    screenId = "offer",
)
