package app.common

import app.booking.BookingModel
import app.result.Result

/**
 * Fetches one of the user's bookings by its id.
 */
interface FetchBookingUseCase {
    suspend fun execute(bookingId: String): Result<BookingModel>
}
