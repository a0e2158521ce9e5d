package app.presentation.mapper

import android.content.Context
import app.booking.BookingModel
import app.booking.FlightInfoModel
import app.fare.FareFootnote
import app.ui.about.AboutListItemModel
import app.ui.ridedetails.FlightInfoItem
import app.ui.ridedetails.RideDetailsModel
import app.ui.ridedetails.RideRouteModel
import app.ui.util.getFareTypeLabel
import app.util.DateFormatter
import app.util.FareFormatter
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.getDisplayText

fun buildRideDetails(
    context: Context,
    booking: BookingModel,
    dateFormatter: DateFormatter,
    timeFormatter: DateFormatter,
    fareFormatter: FareFormatter
): RideDetailsModel {

    val dropAddress = booking.dropoff?.description
    val pickupAddress = booking.pickup?.description
    val dateFormatted = booking.date?.let { dateFormatter.format(it) }
    val timeFormatted = booking.date?.let { timeFormatter.format(it) }
    // Flight info on this screen has no click handler.
    val flightInfo = booking.flightInfo?.let { buildFlightInfo(context, it, timeFormatter, null) }

    return RideDetailsModel(
        route = if (pickupAddress != null || dropAddress != null || dateFormatted != null) {
            RideRouteModel(
                time = timeFormatted,
                date = dateFormatted,
                pickup = pickupAddress,
                dropoff = dropAddress,
                stops = booking.stops?.mapNotNull { it.description }?.filter { it.isNotEmpty() } ?: emptyList()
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
        fare = booking.fare?.let {
            AboutListItemModel(
                title = fareFormatter.format(it).text + (getFareTypeLabel(context, it)?.let { type -> " - $type" } ?: ""),
                subtitle = when (it.footnote) {
                    // Only the exclude value hides the footnote. Any other value shows the generic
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
    timeFormatter: DateFormatter,
    onClick: (() -> Unit)?
): FlightInfoItem {
    val title =
        if (flightInfo.flightNumber != null || flightInfo.airline != null)
            // For example, flight "AB123" with airline "Air" gives "AB123 - Air". If only one is
            // set, it appears alone. If neither is set, the title is null.
            listOfNotNull(flightInfo.flightNumber, flightInfo.airline).joinToString(" - ")
        else
            null

    val arrivalTime = flightInfo.arrivalTime?.let {
        context.getString(R.string.flight_details_arrival_time_format, timeFormatter.format(it))
    }

    val terminal = flightInfo.terminal?.let {
        context.getString(R.string.flight_details_terminal_format, it)
    }

    return FlightInfoItem(title, arrivalTime, terminal, onClick)
}
