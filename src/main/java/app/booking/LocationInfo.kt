package app.booking

/**
 * The vehicle of a booking.
 */
data class LocationInfo(
    val id: String? = null,
    val make: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val colour: String? = null,
    val numberPlate: String? = null,
    val licenseRegistration: String? = null,
    val vehicleRef: String? = null
)
