package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import offer.OfferViewModelImpl

class NotesSubmittedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    OfferViewModelImpl::class.java,
    "onNotesSubmitted",
    "onNotesSubmitted()V",
    0
), Function0<Unit> {
    /**
     * Throws if the receiver given at construction is not an OfferViewModelImpl.
     */
    override fun invoke() {
        (receiver as OfferViewModelImpl).onNotesSubmitted()
    }
}
