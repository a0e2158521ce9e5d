/*
 * Holds the optional driver photo address, name and vehicle text shown during code validation.
 */
package booking.pairing

import app.ui.util.PropertyState

internal data class CodeValidationDriverInfoViewModel(
    val driverImageUrl: String? = null,
    val driverName: PropertyState<String>? = null,
    val vehicleDescription: PropertyState<String>? = null
)
