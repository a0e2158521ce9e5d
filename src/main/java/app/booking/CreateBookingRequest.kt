package app.booking

import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody

/**
 * A request to create a booking.
 */
data class CreateBookingRequest(val body: CreateUpdateBookingRequestBody)
