package app.ui.vehicle

/** The vehicle row of the edit screen. */
data class VehicleTypeModel(
    val id: String,
    val iconResId: Int,
    val title: String,
    val infoLabel: String? = null,
    val hasWheelchairAccess: Boolean = false,
    val infoAction: (() -> Unit)? = null,
)
