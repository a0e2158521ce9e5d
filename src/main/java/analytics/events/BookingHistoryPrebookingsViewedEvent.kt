/*
 * Singleton analytics event "booking_history_prebookings_viewed" tagged to the booking history
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BookingHistoryPrebookingsViewedEvent : AnalyticsEvent(
    variationId = "booking_history_prebookings_viewed",
    screenId = "booking_history",
)
