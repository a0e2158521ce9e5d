package com.belronex.core.data.model.booking.network

/** What a rating is about. */
enum class BookingEntityType {
    booking
}
