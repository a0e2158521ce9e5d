package app.history.list

import app.booking.BookingModel

/**
 * One fetched page of bookings; hasMore tells whether a further page exists.
 */
sealed class FetchResult {
    object Error : FetchResult()

    data class Success(val items: List<BookingModel>, val hasMore: Boolean) : FetchResult()
}
