package app.booking

import android.content.Context

/**
 * The vehicle in one line for the passenger: make and model, colour and number plate, leaving out
 * what is missing.
 */
@Suppress("UNUSED_PARAMETER")
fun describeVehicle(vehicle: LocationInfo, context: Context): String =
    listOf(
        listOfNotNull(vehicle.make, vehicle.model).filter { it.isNotBlank() }.joinToString(" "),
        vehicle.colour.orEmpty(),
        vehicle.numberPlate.orEmpty()
    ).filter { it.isNotBlank() }.joinToString(" · ")
