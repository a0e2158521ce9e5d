/*
 * Wraps PaymentNavigator.onPaymentAuthorizationDismissed as a suspending no-argument function that
 * forwards each call to the payment navigator.
 */
package app.navigation.bridge

import payment.PaymentNavigator

/**
 * Function reference to [PaymentNavigator.onPaymentAuthorizationDismissed].
 */
class PaymentAuthorizationDismissedPaymentRef(
    private val receiver: PaymentNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onPaymentAuthorizationDismissed()
    }
}
