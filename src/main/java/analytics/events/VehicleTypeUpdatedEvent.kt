/*
 * Singleton analytics event "vehicle_type_updated" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object VehicleTypeUpdatedEvent : AnalyticsEvent(
    variationId = "vehicle_type_updated",
    screenId = "booking_history_details",
)
