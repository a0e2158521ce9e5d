/*
 * Builds the ride details screen model from a booking and an optional fare. Each section comes
 * from nullable booking fields and stays null when its source is missing. buildRideDetails formats
 * the pickup date and time with separate formatters, then assembles the route, payment, vehicle
 * and fare rows. It calls buildFlightInfo for the flight section with a null click handler.
 */
package app.presentation.mapper

import android.content.Context
import app.booking.BookingModel
import app.booking.date.DateLabelFormatter
import app.fare.FareFootnote
import app.ui.about.AboutListItemModel
import app.ui.ridedetails.FlightInfoItem
import app.ui.ridedetails.RideDetailsModel
import app.ui.ridedetails.RideRouteModel
import app.ui.util.getFareTypeLabel
import app.util.FareFormatter
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.getDisplayText
import fare.Fare
import flight.FlightInfoModel

fun buildRideDetails(
    context: Context,
    booking: BookingModel,
    fare: Fare?,
    dateFormatter: DateLabelFormatter,
    timeFormatter: DateLabelFormatter,
    fareFormatter: FareFormatter
): RideDetailsModel {

    val dropAddress = booking.destination?.description
    val pickupAddress = booking.origin?.description
    val dateFormatted = booking.pickupTime?.let { dateFormatter.format(it) }
    val timeFormatted = booking.pickupTime?.let { timeFormatter.format(it) }
    val flightInfo = booking.flightInfo?.let { buildFlightInfo(context, it, timeFormatter, null) }

    return RideDetailsModel(
        route = if (pickupAddress != null || dropAddress != null || dateFormatted != null) {
            RideRouteModel(
                time = timeFormatted,
                date = dateFormatted,
                pickup = pickupAddress,
                dropoff = dropAddress,
                stops = booking.waypoints?.mapNotNull { it.description }?.filter { it.isNotEmpty() } ?: emptyList()
            )
        } else {
            null
        },
        flightInfo = flightInfo,
        paymentMethod = booking.paymentMethod?.let {
            AboutListItemModel(context.getString(R.string.generic_header_payment_method), it.getDisplayText(context, true))
        },
        vehicleType = booking.offer?.let {
            AboutListItemModel(context.getString(R.string.generic_header_vehicle_type), it.name)
        },
        fare = fare?.let {
            AboutListItemModel(
                title = fareFormatter.format(it).text + (context.getFareTypeLabel(it)?.let { type -> " - $type" } ?: ""),
                subtitle = when (it.footnote) {
                    // Every footnote value except the exclude message shows the generic footnote
                    // description.
                    FareFootnote.FARE_FOOT_NOTE_EXCLUDE_MESSAGE -> null
                    else -> context.getString(R.string.fare_footnote_description)
                }
            )
        }
    )
}

fun buildFlightInfo(
    context: Context,
    flightInfo: FlightInfoModel,
    timeFormatter: DateLabelFormatter,
    onClick: (() -> Unit)?
): FlightInfoItem {
    // Joins flight number and airline name with " - ", skipping whichever is missing. Only a
    // number gives just the number, and when both are null the title is null rather than empty.
    val title =
        if (flightInfo.flightNumber != null || flightInfo.airlineName != null)
            listOfNotNull(flightInfo.flightNumber, flightInfo.airlineName).joinToString(" - ")
        else
            null

    // Arrival time and terminal are each put into their format string only when present; otherwise
    // they stay null.
    val arrivalTime = flightInfo.scheduleArrivalTime?.let {
        context.getString(R.string.flight_details_arrival_time_format, timeFormatter.format(it))
    }

    val terminal = flightInfo.terminal?.let {
        context.getString(R.string.flight_details_terminal_format, it)
    }

    return FlightInfoItem(title, arrivalTime, terminal, onClick)
}
