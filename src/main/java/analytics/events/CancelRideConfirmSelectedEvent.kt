/*
 * Singleton analytics event "cancel_ride_confirm_selected" for the booking history details screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CancelRideConfirmSelectedEvent : AnalyticsEvent(
    variationId = "cancel_ride_confirm_selected",
    screenId = "booking_history_details",
)
