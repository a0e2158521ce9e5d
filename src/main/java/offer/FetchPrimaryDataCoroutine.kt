/*
 * Loads fleets and applies the fleet selection, then fetches the offer id if currentOffer or its
 * id is null.
 */
package offer

internal suspend fun OfferViewModelImpl.fetchPrimaryDataCoroutine() {
    fetchFleets()
    applyFleetSelection()
    if (currentOffer?.id == null)
        fetchCurrentOfferId()
}
