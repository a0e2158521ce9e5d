/*
 * Forwards the call to onCaltaRixSubmitted; the cast throws unless the receiver is an
 * OfferViewModelImpl.
 */
package app.navigation.bridge

import offer.OfferViewModelImpl

class CaltaRixSubmittedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as OfferViewModelImpl).onCaltaRixSubmitted()
    }
}
