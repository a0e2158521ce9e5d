/*
 * Singleton analytics event "booking_history_prebooking_selected" tagged to the booking history
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryPrebookingSelectedEvent : AnalyticsEvent(
    variationId = "booking_history_prebooking_selected",
    screenId = "booking_history",
)
