package fare

import app.fare.FareFootnote

/**
 * The fare of a ride; its type tells how binding the price is, its footnote which note goes under
 * it.
 */
data class Fare(val type: FareType? = null, val footnote: FareFootnote? = null)
