package app.bookingdate

import app.result.Result
import org.threeten.bp.ZonedDateTime

/** The pickup date and time of the booking being made or edited. */
interface GetBookingDateUseCase {
    suspend fun execute(): Result<ZonedDateTime>
}
