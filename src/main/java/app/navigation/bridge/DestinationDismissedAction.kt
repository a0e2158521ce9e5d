/*
 * Forwards the call to onDestinationDismissed; the cast throws unless the receiver is a
 * PairingNavigator.
 */
package app.navigation.bridge

import pairing.PairingNavigator

class DestinationDismissedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as PairingNavigator).onDestinationDismissed()
    }
}
