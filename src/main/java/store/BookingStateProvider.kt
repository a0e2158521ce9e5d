package store

import app.booking.BookingModel
import app.result.Result

/** The booking the flow holds (the draft, or the booking once placed), and its reset. */
interface BookingStateProvider {
    suspend fun getBooking(): Result<BookingModel>

    suspend fun clear()
}
