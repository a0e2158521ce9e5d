/*
 * Follow-up step after an offer is saved; it only refreshes fare state.
 */
package offer

internal suspend fun OfferViewModelImpl.onOfferItemSelectedInnerCoroutine() {
    refreshFareState()
}
