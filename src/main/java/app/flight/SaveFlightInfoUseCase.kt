package app.flight

/** Stores the flight of the booking being edited, under the name the edit screen imports. */
typealias SaveFlightInfoUseCase = app.flightsave.SaveFlightInfoUseCase
