package fare

import surcharge.Surcharge

/** The fare of a ride; its type tells how binding the price is, surcharge any surge on it. */
data class Fare(val type: FareType? = null, val surcharge: Surcharge? = null)
