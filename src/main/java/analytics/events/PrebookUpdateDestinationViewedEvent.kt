/*
 * Singleton analytics event "prebook_update_destination_viewed" for the booking history details
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object PrebookUpdateDestinationViewedEvent : AnalyticsEvent(
    variationId = "prebook_update_destination_viewed",
    screenId = "booking_history_details",
)
