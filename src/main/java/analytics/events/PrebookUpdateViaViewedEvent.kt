/*
 * Singleton analytics event "prebook_update_via_viewed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrebookUpdateViaViewedEvent : AnalyticsEvent(
    variationId = "prebook_update_via_viewed",
    screenId = "booking_history_details",
)
