package checks

/**
 * Stores the ETA, in minutes, of the selected offer.
 */
interface CheckUtils {
    suspend fun execute(eta: Int?)
}
