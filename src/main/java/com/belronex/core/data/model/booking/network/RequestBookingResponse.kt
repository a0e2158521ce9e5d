package com.belronex.core.data.model.booking.network

/**
 * The back end's answer to a booking request; authorizationClientSecret is set when the card
 * payment has to be authorised.
 */
data class RequestBookingResponse(
    val bookingId: String? = null,
    val requiresConfirmation: Boolean? = null,
    val authorizationClientSecret: String? = null
)
