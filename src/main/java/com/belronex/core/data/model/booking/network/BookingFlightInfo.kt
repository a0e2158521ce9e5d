package com.belronex.core.data.model.booking.network

import java.util.Date

/** The passenger's flight as the back end sends and takes it. */
data class BookingFlightInfo(
    val number: String? = null,
    val airline: String? = null,
    val arrivalTime: Date? = null,
    val terminal: String? = null
)
