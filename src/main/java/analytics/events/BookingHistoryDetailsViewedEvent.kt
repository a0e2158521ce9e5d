/*
 * Singleton analytics event "booking_history_details_viewed" for the booking history details
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryDetailsViewedEvent : AnalyticsEvent(
    variationId = "booking_history_details_viewed",
    screenId = "booking_history_details",
)
