package restore

import app.booking.BookingModel

/** A stored booking draft read back: found, only partly readable (what could be read), or none. */
sealed class BookingLoadResult {
    data class Success(val booking: BookingModel) : BookingLoadResult()
    data class Failure(val booking: BookingModel) : BookingLoadResult()
    object Empty : BookingLoadResult()
}
