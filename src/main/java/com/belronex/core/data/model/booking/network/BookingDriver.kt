package com.belronex.core.data.model.booking.network

/** A booking's driver as the back end sends it. */
data class BookingDriver(
    val ref: String? = null,
    val name: String? = null,
    val license: String? = null,
    val pictureUrl: String? = null,
    val currentPosition: BookingLocation? = null
)
