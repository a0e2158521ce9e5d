package com.belronex.core.data.model.booking.network

/** A place of a booking as the back end sends it. */
data class BookingLocation(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val address: String? = null,
    val locationTypes: List<String>? = null
)
