package repository

import app.booking.BookingModel
import app.result.Outcome
import app.result.Result

/** The bookings a ride's rating reads and rates at the back end. */
interface BookingRepository {
    suspend fun getBooking(bookingId: String): Result<BookingModel>

    /** Rates the finished booking: [stars] of 5 and the passenger's [comment]; OutcomeIdle once kept. */
    suspend fun rateBooking(bookingId: String, stars: Int, comment: String): Outcome

    /** Reads the bookings again where they are kept apart from the back end; nothing to do by default. */
    suspend fun refresh() = Unit

    /** The booking the user has just placed; none by default. */
    suspend fun fetchBooking(): Result<BookingModel> = Result.ResultError(errors.AccountsError("No booking placed"))
}
