/*
 * Calls sendBookingRequest on the receiver, cast to PairingFinalizationViewModelImpl; any other
 * receiver type makes the cast throw.
 */
package app.navigation.bridge

import pairing.finalization.PairingFinalizationViewModelImpl

class DepartmentSubmittedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as PairingFinalizationViewModelImpl).sendBookingRequest()
    }
}
