package app.bookingflight

import app.result.Result
import flight.FlightInfoModel

/** The flight stored on the booking being made or edited. */
interface GetBookingFlightInfoUseCase {
    suspend fun execute(): Result<FlightInfoModel>
}
