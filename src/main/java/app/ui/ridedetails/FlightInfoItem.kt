package app.ui.ridedetails

/**
 * The flight row of a ride's details: flight and airline, arrival time and terminal lines; onClick
 * is null when the row cannot be tapped.
 */
data class FlightInfoItem(
    val title: String?,
    val arrivalTime: String?,
    val terminal: String?,
    val onClick: (() -> Unit)?
)
