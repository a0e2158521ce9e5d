package com.belronex.core.data.model.booking.network

/** Extra properties of a booking. */
data class BookingProperties(
    val flightInfo: BookingFlightInfo? = null
)
