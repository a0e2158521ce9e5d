package pricedetails

import androidx.annotation.DrawableRes

/**
 * The payment row of the offer sheet: the method's text and icon; onClick is null when the row
 * cannot be tapped.
 */
data class PriceDetailsInfo(
    val text: String,
    @DrawableRes val iconRes: Int,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null
)
