package app.ui.ridedetails

import app.ui.about.AboutListItemModel

/**
 * The details card of a booked ride; a part is null when the booking has nothing to show for it.
 */
data class RideDetailsModel(
    val route: RideRouteModel? = null,
    val flightInfo: FlightInfoItem? = null,
    val paymentMethod: AboutListItemModel? = null,
    val vehicleType: AboutListItemModel? = null,
    val fare: AboutListItemModel? = null
)
