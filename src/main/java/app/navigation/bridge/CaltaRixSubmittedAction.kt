package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import offer.OfferViewModelImpl

class CaltaRixSubmittedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OfferViewModelImpl::class.java,
    "onCaltaRixSubmitted",
    "onCaltaRixSubmitted()V",
    0
), Function0<Unit> {
    /**
     * Runs on the caller's thread; throws if the receiver is not an OfferViewModelImpl.
     */
    override fun invoke() {
        (receiver as OfferViewModelImpl).onCaltaRixSubmitted()
    }
}
