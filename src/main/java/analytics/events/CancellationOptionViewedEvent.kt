/*
 * Singleton analytics event "cancellation_option_viewed" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CancellationOptionViewedEvent : AnalyticsEvent(
    variationId = "cancellation_option_viewed",
    screenId = "booking_history_details",
)
