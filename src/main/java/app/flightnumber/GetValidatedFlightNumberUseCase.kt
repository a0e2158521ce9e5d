package app.flightnumber

import app.result.Result

/** Checks a flight number (airline code and digits, e.g. "LH123"); success gives it back. */
interface GetValidatedFlightNumberUseCase {
    fun validate(flightNumber: String?): Result<String>
}
