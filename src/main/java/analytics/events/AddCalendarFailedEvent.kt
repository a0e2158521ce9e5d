/*
 * Singleton analytics event "add_calendar_failed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddCalendarFailedEvent : AnalyticsEvent(
    variationId = "add_calendar_failed",
    screenId = "booking_history_details",
)
