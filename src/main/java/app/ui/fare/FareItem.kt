package app.ui.fare

/**
 * A fare as shown on an offer: the formatted price and its details line; both empty by default.
 */
data class FareItem(
    val price: String? = null,
    val details: String? = null
)
