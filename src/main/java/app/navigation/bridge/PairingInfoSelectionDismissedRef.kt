/*
 * Wraps PaymentNavigator.onPairingInfoSelectionDismissed as a suspending no-argument function, so
 * callers must invoke it from a coroutine.
 */
package app.navigation.bridge

import payment.PaymentNavigator

/**
 * Function reference to [PaymentNavigator.onPairingInfoSelectionDismissed].
 */
class PairingInfoSelectionDismissedRef(
    private val receiver: PaymentNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onPairingInfoSelectionDismissed()
    }
}
