/*
 * Singleton analytics event "custom_cancellation_option_viewed" for the booking history details
 * screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CustomCancellationOptionViewedEvent : AnalyticsEvent(
    variationId = "custom_cancellation_option_viewed",
    screenId = "booking_history_details",
)
