package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.data.model.offer.Offer

/**
 * A booking as the back end sends it. Dates are ISO-8601 text; estimatedTimeArrival is in minutes.
 */
data class Booking(
    val etag: String? = null,
    val id: String? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val offer: Offer? = null,
    val driver: BookingDriver? = null,
    val contactPhoneNumber: String? = null,
    val vehicle: BookingVehicle? = null,
    val createdAt: String? = null,
    val pickupTime: String? = null,
    val status: BookingStatus? = null,
    val payment: BookingPayment? = null,
    val pricing: BookingPricing? = null,
    val ratings: List<BookingRating>? = null,
    val notes: String? = null,
    val waitingTime: BookingWaitingTime? = null,
    val bookingProperties: BookingProperties? = null,
    val tip: MonetaryAmount? = null,
    val estimatedTimeArrival: Double? = null
)
