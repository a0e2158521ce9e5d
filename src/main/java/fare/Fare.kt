package fare

/** The fare of a ride; its type tells how binding the price is. */
data class Fare(val type: FareType? = null)
