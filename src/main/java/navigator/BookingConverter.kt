package navigator

import app.result.Outcome
import request.BookingRequest

/** Turns a booking request into the booking it asks for. */
interface BookingConverter {
    fun convert(request: BookingRequest): Outcome
}
