package app.ui.fare

/**
 * A fare as shown: its text, and on an offer the details line under the price; empty when there is
 * no fare.
 */
data class FareItem(val text: String = "", val details: String? = null)
