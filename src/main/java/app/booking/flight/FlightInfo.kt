package app.booking.flight

/** The edit screen's flight row under the name its screen imports. */
typealias FlightInfo = app.ui.flight.FlightInfoButtonModel
