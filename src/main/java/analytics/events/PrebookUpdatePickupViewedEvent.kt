/*
 * Singleton analytics event "prebook_update_pickup_viewed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrebookUpdatePickupViewedEvent : AnalyticsEvent(
    variationId = "prebook_update_pickup_viewed",
    screenId = "booking_history_details",
)
