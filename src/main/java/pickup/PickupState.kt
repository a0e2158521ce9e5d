package pickup

/** The pickup step's state that the booking flow resets: the pickup point's coverage and ETA. */
data class PickupState(val isCovered: Boolean? = null, val etaMinutes: Int? = null)
