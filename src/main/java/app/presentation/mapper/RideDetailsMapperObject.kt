package app.presentation.mapper

import android.content.Context
import app.format.DateTimeFormatter
import app.ui.flight.FlightInfoButtonModel
import flight.FlightInfoModel

/** The ride-details rows under the object name the pre-booking edit screen calls. */
object RideDetailsMapper {

    /** The edit screen's flight row: flight number and airline, then the scheduled arrival. */
    fun buildFlightInfo(
        context: Context,
        flightInfo: FlightInfoModel,
        formatter: DateTimeFormatter,
        onFlightDetailsClicked: () -> Unit,
    ): FlightInfoButtonModel = FlightInfoButtonModel(
        text = listOfNotNull(
            listOfNotNull(flightInfo.flightNumber, flightInfo.airlineName).joinToString(" - ").ifEmpty { null },
            flightInfo.scheduleArrivalTime?.let(formatter::format),
        ).joinToString(", "),
        onClick = onFlightDetailsClicked,
    )
}
