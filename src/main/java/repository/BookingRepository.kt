package repository

import app.booking.BookingModel
import app.result.Outcome
import app.result.Result

/** The bookings a ride's rating reads and rates at the back end. */
interface BookingRepository {
    suspend fun getBooking(bookingId: String): Result<BookingModel>

    /** Rates the finished booking: [stars] of 5 and the passenger's [comment]; OutcomeIdle once kept. */
    suspend fun rateBooking(bookingId: String, stars: Int, comment: String): Outcome
}
