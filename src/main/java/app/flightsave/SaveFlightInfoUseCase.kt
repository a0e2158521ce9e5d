package app.flightsave

import app.result.Outcome
import flight.FlightInfoModel

/** Stores the flight on the booking being made or edited; null removes it. */
interface SaveFlightInfoUseCase {
    suspend fun save(flightInfo: FlightInfoModel?): Outcome
}
