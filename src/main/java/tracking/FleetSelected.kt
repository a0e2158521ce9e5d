/*
 * A singleton offer-screen event, tracked when a fleet is selected.
 */
package tracking

object FleetSelected : AnalyticsEvent(
    variationId = "offer_fleet_selected",
    screenId = "offer",
)
