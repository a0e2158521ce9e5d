package fleetsource

import fleets.FleetsResult

/**
 * Fetches the fleets and their offers for the current booking addresses.
 */
interface FleetSource {
    suspend fun execute(): FleetsResult
}
