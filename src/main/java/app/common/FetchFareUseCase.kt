package app.common

import app.booking.BookingModel
import app.result.Result
import fare.Fare

/**
 * Fetches the fare of a booking's ride.
 */
interface FetchFareUseCase {
    suspend fun execute(booking: BookingModel): Result<Fare>
}
