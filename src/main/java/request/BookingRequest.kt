package request

import app.booking.BookingModel

/** A booking as it is to be requested. */
data class BookingRequest(val booking: BookingModel)
