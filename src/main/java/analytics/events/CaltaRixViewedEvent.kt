/*
 * Singleton analytics event "flight_tracker_viewed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CaltaRixViewedEvent : AnalyticsEvent(
    variationId = "flight_tracker_viewed",
    screenId = "booking_history_details",
)
