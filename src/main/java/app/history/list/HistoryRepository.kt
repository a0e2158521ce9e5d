package app.history.list

import app.booking.BookingModel
import app.result.Result

/**
 * The user's bookings, fetched a page at a time (page 0 first).
 */
interface HistoryRepository {
    suspend fun fetchBookings(page: Int): FetchResult

    /** One booking by its id, for its details. */
    suspend fun getBooking(bookingId: String): Result<BookingModel>
}
