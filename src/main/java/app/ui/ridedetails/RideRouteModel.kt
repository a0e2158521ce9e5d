package app.ui.ridedetails

/**
 * The route part of a ride's details: pickup time and date, the addresses and the stops between.
 */
data class RideRouteModel(
    val time: String?,
    val date: String?,
    val pickup: String?,
    val dropoff: String?,
    val stops: List<String>
)
