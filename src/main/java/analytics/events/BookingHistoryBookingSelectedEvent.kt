/*
 * Singleton analytics event "booking_history_booking_selected" tagged to the booking history
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryBookingSelectedEvent : AnalyticsEvent(
    variationId = "booking_history_booking_selected",
    screenId = "booking_history",
)
