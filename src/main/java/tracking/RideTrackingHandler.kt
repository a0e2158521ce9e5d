package tracking

/** Opens the ride tracking for the booking in progress. */
interface RideTrackingHandler {
    suspend fun navigate()
}
