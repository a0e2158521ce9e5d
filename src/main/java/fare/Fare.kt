package fare

import app.fare.FareFootnote
import surcharge.Surcharge

/**
 * The fare of a ride; its type tells how binding the price is, its footnote which note goes under
 * it, its surcharge any surge on it; price is the amount, in the app's currency.
 */
data class Fare(val type: FareType? = null, val footnote: FareFootnote? = null, val surcharge: Surcharge? = null, val price: Double? = null)
