/*
 * Singleton analytics event "add_calendar_selected" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddCalendarSelectedEvent : AnalyticsEvent(
    variationId = "add_calendar_selected",
    screenId = "booking_history_details",
)
