/*
 * Singleton analytics event "vehicle_type_selector_opened" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object VehicleTypeSelectorOpenedEvent : AnalyticsEvent(
    variationId = "vehicle_type_selector_opened",
    screenId = "booking_history_details",
)
