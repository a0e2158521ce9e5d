/*
 * Maps pricing data to display values. A nullable fare becomes a FareItem through the fare
 * formatter, and a promo code's amount becomes a formatted discount label paired with an enabled
 * flag.
 */
package app.presentation.mapper

import androidx.lifecycle.AndroidViewModel
import amount.DomainAmountType
import fare.Fare
import app.promo.PromoCode
import app.ui.fare.FareItem
import app.ui.util.PropertyViewModel
import app.ui.util.getFormattedString
import app.util.FareFormatter
import app.util.PercentFormatter
import app.util.PriceFormatter
import com.heytaxi.passengerapp.R

fun toFareItem(fareFormatter: FareFormatter, fare: Fare?): FareItem {
    // A null fare gives a default FareItem instead of null.
    return fare?.let { fareFormatter.format(it) } ?: FareItem()
}

fun AndroidViewModel.buildPromoDiscount(
    priceFormatter: PriceFormatter,
    percentFormatter: PercentFormatter,
    promo: PromoCode?,
    isEnabled: Boolean
): PropertyViewModel<String> {
    // Currency amounts go through the price formatter, and percentages are converted with toInt
    // before formatting. A null promo, a null amount or any other type leaves format null, so
    // there is no label.
    val format = when (promo?.amount?.type) {
        DomainAmountType.CURRENCY -> priceFormatter.format(promo?.amount?.value)
        DomainAmountType.PERCENTAGE -> percentFormatter.format(promo?.amount?.value?.toInt())
        else -> null
    }

    val result = format?.let {
        getFormattedString(R.string.promo_code_reduction_input, format)
    }
    // The property is enabled only when a non-empty label exists and isEnabled is true.
    return PropertyViewModel(result, !result.isNullOrEmpty() && isEnabled)
}
