package app.booking

/**
 * A fleet's offer of a vehicle for a ride. vehicleType is the vehicle-type key; eta is in minutes.
 */
data class DomainOffer(
    val id: String,
    val name: String,
    val seats: Int,
    val vehicleType: Int,
    val vehicleAlias: String? = null,
    val eta: Int? = null,
    val fleetId: String? = null
)
