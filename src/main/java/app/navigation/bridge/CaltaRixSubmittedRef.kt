/*
 * Wraps OfferViewModelImpl.onCaltaRixSubmitted as a non-suspending no-argument function that
 * forwards each call to the view model.
 */
package app.navigation.bridge

import offer.OfferViewModelImpl

/**
 * Function reference to [OfferViewModelImpl.onCaltaRixSubmitted].
 */
class CaltaRixSubmittedRef(
    private val receiver: OfferViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        receiver.onCaltaRixSubmitted()
    }
}
