package remote

import fleets.FleetsResult

/** The fleets the back end offers, with their offers. */
interface OfferRemoteSource {
    suspend fun fetchFleets(): FleetsResult
}
