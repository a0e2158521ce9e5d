/*
 * Singleton analytics event "add_calendar_succeeded" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddCalendarSucceededEvent : AnalyticsEvent(
    variationId = "add_calendar_succeeded",
    screenId = "booking_history_details",
)
