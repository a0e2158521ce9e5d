package driver

/** The booking flow's driver; cleared when the flow resets. */
interface DriverProvider {
    suspend fun clear()
}
