/*
 * Singleton analytics event "vehicle_type_selected" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object VehicleTypeSelectedEvent : AnalyticsEvent(
    variationId = "vehicle_type_selected",
    screenId = "booking_history_details",
)
