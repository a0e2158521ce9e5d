package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.offer.Offer

/** The booking the back end sends back when a booking is confirmed; it has no status. */
data class ConfirmBookingResponse(
    val etag: String? = null,
    val id: String? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val offer: Offer? = null,
    val pickupTime: String? = null,
    val payment: BookingPayment? = null,
    val notes: String? = null,
    val waitingTime: BookingWaitingTime? = null,
    val bookingProperties: BookingProperties? = null
)
