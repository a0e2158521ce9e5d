package fleet

/**
 * The fleets offering a ride for the booking addresses, in display order.
 */
data class FleetList(val fleets: List<Fleet>)
