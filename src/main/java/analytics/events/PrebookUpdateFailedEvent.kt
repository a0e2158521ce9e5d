/*
 * Singleton analytics event "prebook_update_failed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrebookUpdateFailedEvent : AnalyticsEvent(
    variationId = "prebook_update_failed",
    screenId = "booking_history_details",
)
