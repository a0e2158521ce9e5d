/*
 * Wraps PaymentNavigator.dismissPaymentSelector as a non-suspending no-argument function that
 * forwards each call to the receiver.
 */
package app.navigation.bridge

import payment.PaymentNavigator

/**
 * Function reference to [PaymentNavigator.dismissPaymentSelector].
 */
class DismissPaymentSelectorRef(
    private val receiver: PaymentNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.dismissPaymentSelector()
    }
}
