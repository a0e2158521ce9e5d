package quote

import app.result.Result
import fare.FareType

/** The fare of a Pair & Pay ride from its pickup to its drop-off. */
interface FareProvider {
    suspend fun fetchFare(): Result<Quote>
}

/** A fare: how binding it is, its price, and for a range its bounds. */
data class Quote(val fareType: FareType, val price: Double, val minPrice: Double? = null, val maxPrice: Double? = null)
