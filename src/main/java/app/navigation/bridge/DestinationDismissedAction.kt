package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import pairing.PairingNavigator

/**
 * Bound reference; invoke throws if the receiver is null or not a PairingNavigator.
 */
class DestinationDismissedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PairingNavigator::class.java,
    "onDestinationDismissed",
    "onDestinationDismissed()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as PairingNavigator).onDestinationDismissed()
    }
}
