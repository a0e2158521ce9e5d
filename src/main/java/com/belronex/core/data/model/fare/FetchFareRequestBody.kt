package com.belronex.core.data.model.fare

import com.belronex.core.data.model.booking.network.BookingLocation
import java.util.Date

/** The body sent to ask for the fare of an offer on a route. */
data class FetchFareRequestBody(
    val offerId: String,
    val origin: BookingLocation,
    val destination: BookingLocation,
    val waypoints: List<BookingLocation>? = null,
    val pickupTime: Date? = null
)
