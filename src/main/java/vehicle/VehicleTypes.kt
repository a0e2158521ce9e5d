package vehicle

/**
 * The vehicle types an offer can have, by id: 1 an ordinary car, 2 a wheelchair-accessible vehicle.
 */
fun vehicleTypes(): List<Int> = listOf(1, 2)

/** The back end's name of a vehicle type. */
fun vehicleTypeKey(type: Int): String = when (type) {
    2 -> "wheelchairAccessible"
    else -> "standard"
}
