/*
 * Singleton analytics event "prebook_update_succeeded" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrebookUpdateSucceededEvent : AnalyticsEvent(
    variationId = "prebook_update_succeeded",
    screenId = "booking_history_details",
)
