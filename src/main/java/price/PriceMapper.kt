package price

import fare.FareType
import quote.Quote

/** A fare's texts: the amount, and for a range the bounds it may end between. */
class PriceMapper(private val format: (Double) -> String) {

    fun map(quote: Quote): Price = Price(
        amount = format(quote.price),
        details = if (quote.fareType == FareType.RANGE && quote.minPrice != null && quote.maxPrice != null) {
            "${format(quote.minPrice)} – ${format(quote.maxPrice)}"
        } else {
            null
        },
    )
}

data class Price(val amount: String, val details: String?)
