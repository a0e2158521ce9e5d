package ixmelix

import offerresult.Result

/**
 * Fetch the offer and save it to the booking.
 */
interface FetchOfferUseCase {
    /**
     * Suspends until the fetch finishes; failures are reported through the returned Result.
     */
    suspend fun fetchOffer(): Result
}
