/*
 * Singleton analytics event "booking_history_active_viewed" tagged to the booking history screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryActiveViewedEvent : AnalyticsEvent(
    variationId = "booking_history_active_viewed",
    screenId = "booking_history",
)
