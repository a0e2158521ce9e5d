package app.analytics.events

import tracking.AnalyticsEvent

// The pre-booking edit screen's tracking, under the names PreBookEditViewModel tracks.

/** The destination row of the edit screen. */
typealias DestinationClickedEvent = analytics.events.PrebookUpdateDestinationViewedEvent

/** Cancel pre-booking was tapped on the edit screen (its confirmation shows). */
typealias ViaClickedEvent = analytics.events.CancellationOptionViewedEvent

/** Saving the changed pre-booking came to an error (each result but saved). */
typealias DateClickedEvent = analytics.events.PrebookUpdateFailedEvent

object FlightInfoClickedEvent : AnalyticsEvent(
    variationId = "prebook_update_flight_info_selected",
    screenId = "booking_history_details",
)

object PaymentMethodClickedEvent : AnalyticsEvent(
    variationId = "prebook_update_payment_method_selected",
    screenId = "booking_history_details",
)
