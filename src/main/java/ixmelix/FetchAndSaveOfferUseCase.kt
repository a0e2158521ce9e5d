/*
 * Fetches fleets from the remote source, picks the first offer of the first fleet and saves it to
 * the booking through the saver. Each step maps to a Result: an unavailable source gives
 * Result.Idle rather than a failure, and only a successful save gives Result.Success with the
 * offer.
 */
package ixmelix

import booking.BookingOfferSaver
import errors.AccountsError
import fleets.FleetsResult
import offerresult.Result
import remote.OfferRemoteSource
import app.result.Outcome

internal class FetchAndSaveOfferUseCase internal constructor(
    private val remoteSource: OfferRemoteSource,
    private val saver: BookingOfferSaver
) : FetchOfferUseCase {
    override suspend fun fetchOffer(): Result {
        // Any fleets result other than Unavailable or Success becomes an "Unable to fetch fleets"
        // failure.
        return when (val fleetsResult = remoteSource.fetchFleets()) {
            is FleetsResult.Unavailable -> Result.Idle
            is FleetsResult.Success -> {
                val fleets = fleetsResult.result.fleets
                // An empty fleet list, or a first fleet with no offers, fails here before indexing
                // or first() could throw.
                if (fleets.isEmpty() || fleets[0].offers.isEmpty()) {
                    Result.Failure(AccountsError("No delivery offer found"))
                } else {
                    val offer = fleets[0].offers.first()
                    when (saver.save(offer)) {
                        is Outcome.OutcomeIdle -> Result.Success(offer)
                        is Outcome.OutcomeError -> Result.Failure(AccountsError("Could not save offer to current booking"))
                    }
                }
            }
            else -> Result.Failure(AccountsError("Unable to fetch fleets"))
        }
    }
}
