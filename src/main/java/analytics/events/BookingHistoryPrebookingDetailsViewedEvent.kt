/*
 * Singleton analytics event "booking_history_prebooking_details_viewed" reported against the
 * booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryPrebookingDetailsViewedEvent : AnalyticsEvent(
    variationId = "booking_history_prebooking_details_viewed",
    screenId = "booking_history_details",
)
