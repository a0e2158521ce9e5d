package com.belronex.core.data.model.booking.network

/** How long the booking waits, and for what. */
data class BookingWaitingTime(
    val type: BookingWaitingType? = null,
    val value: Int? = null
)
