package vehicledetails

import android.content.Context
import com.belronex.core.domain.model.pairing.DomainPairingVehicle
import com.heytaxi.passengerapp.R

/**
 * The vehicle as one line, make and model first, e.g. "Toyota Prius, white"; null when nothing
 * about it is known.
 */
fun DomainPairingVehicle.formatVehicle(context: Context): String? {
    val name = listOfNotNull(make, model).filter { it.isNotEmpty() }.joinToString(" ")
    return when {
        name.isEmpty() -> colour?.takeIf { it.isNotEmpty() }
        colour.isNullOrEmpty() -> name
        else -> context.getString(R.string.pair_pay_vehicle_format, name, colour)
    }
}
