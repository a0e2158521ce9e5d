package app.ui.fare

/**
 * A fare as shown: its text; empty when there is no fare.
 */
data class FareItem(val text: String = "")
