/*
 * Singleton analytics event "booking_history_viewed" tagged to the booking history screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryViewedEvent : AnalyticsEvent(
    variationId = "booking_history_viewed",
    screenId = "booking_history",
)
