package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.monetary.MonetaryAmount
import java.util.Date

/**
 * The body sent to create or update a booking. bookingQuestions maps each question's id to its
 * answer.
 */
data class CreateUpdateBookingRequestBody(
    val offerId: String? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val pickupTime: Date? = null,
    val notes: String? = null,
    val payment: BookingPayment? = null,
    val tip: MonetaryAmount? = null,
    val bookingQuestions: Map<String, String>? = null,
    val reasons: List<String>? = null,
    val employee: BookingEmployeeInfo? = null,
    val properties: BookingProperties? = null
)
