package app.navigation.bridge

import pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class DestinationSelectedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PairingFinalizationViewModelImpl::class.java,
    "onDestinationSelected",
    "onDestinationSelected()V",
    0
), Function0<Unit> {
    /**
     * Runs on the caller's thread; throws unless the receiver is a
     * PairingFinalizationViewModelImpl.
     */
    override fun invoke() {
        (receiver as PairingFinalizationViewModelImpl).fetchAddress()
    }
}
