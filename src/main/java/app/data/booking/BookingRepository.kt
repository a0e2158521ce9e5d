package app.data.booking

import app.result.Outcome

/** Cancels a booking at the back end. */
interface BookingRepository {
    suspend fun cancel(bookingId: String): Outcome
}
