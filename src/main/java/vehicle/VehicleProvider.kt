package vehicle

/** The booking flow's vehicle; cleared when the flow resets. */
interface VehicleProvider {
    suspend fun clear()
}
