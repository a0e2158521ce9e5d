package inprogress

import app.booking.BookingModel
import app.result.Result

/** The user's booking in progress (the one with [id], or the current one for null); null data when there is none. */
interface BookingInProgressRepository {
    suspend fun fetch(id: String?): Result<BookingModel?>
}
