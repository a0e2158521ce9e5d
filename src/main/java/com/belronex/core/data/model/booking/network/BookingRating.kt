package com.belronex.core.data.model.booking.network

/** A rating of a booking as the back end sends it. */
data class BookingRating(
    val entityType: BookingEntityType? = null,
    val rate: Int? = null,
    val comment: String? = null
)
