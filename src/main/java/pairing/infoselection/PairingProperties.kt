package pairing.infoselection

import app.ui.util.PropertyState

/**
 * The vehicle and driver details shown on a pairing suggestion row.
 */
data class PairingProperties(
    val registration: PropertyState<String>,
    val driver: PropertyState<String>,
    val make: PropertyState<String>,
    val colour: PropertyState<String>
)
