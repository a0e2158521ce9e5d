/*
 * Fetches the fare for one offer and, only on success, stores it in that offer's props, refreshes
 * fare state and logs an event.
 */
package offer

import event.FareLoadedEvent
import analytics.trackAsync
import app.booking.DomainOffer
import app.result.Result

internal suspend fun OfferViewModelImpl.fetchFareJobCoroutine(
    it: DomainOffer
) {
    val result = fareRepository.fetch(it)
    if (result is Result.Success) {
        offerProps[it]?.fare = result.data
        refreshFareState()
        trackAsync(analyticsTracker, FareLoadedEvent)
    }
}
