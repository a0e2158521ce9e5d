/*
 * Singleton analytics event "prebook_update_viewed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrebookUpdateViewedEvent : AnalyticsEvent(
    variationId = "prebook_update_viewed",
    screenId = "booking_history_details",
)
