/*
 * Singleton analytics event "flight_tracker_submit_selected" for the booking history details
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CaltaRixSubmitSelectedEvent : AnalyticsEvent(
    variationId = "flight_tracker_submit_selected",
    screenId = "booking_history_details",
)
