package params

/** A fare shown for the booking, as the booking flow's event source carries it. */
data class FareInfo(val price: Double? = null)
