package com.belronex.core.data.model.booking.network

/** How long the back end lets a booking wait; the names are the back end's "short" and "long". */
enum class BookingWaitingType {
    short_,
    long_
}
