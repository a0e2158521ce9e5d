package address

import target.MarkerTarget

/** A stop of the booking, by its address id. */
data class AddressId(val id: String) : MarkerTarget
