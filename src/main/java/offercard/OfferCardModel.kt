package offercard

import androidx.annotation.DrawableRes
import app.ui.util.PropertyViewModel

/**
 * One offer card: vehicle icon and name, passengers, formatted price and fare details, and the
 * promo discount; onFleetClick is set only when the fleet has more than one offer.
 */
data class OfferCardModel(
    val id: String,
    val name: String,
    @DrawableRes val iconRes: Int,
    val passengers: String,
    val price: String? = null,
    val priceDetails: String? = null,
    val fareDescription: String? = null,
    val discount: PropertyViewModel<String> = PropertyViewModel(),
    val isAccessible: Boolean = false,
    val onFleetClick: ((String) -> Unit)? = null
)
