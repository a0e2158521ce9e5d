/*
 * Wraps PaymentNavigator.end as a non-suspending no-argument function that forwards each call to
 * the navigator.
 */
package app.navigation.bridge

import payment.PaymentNavigator

/**
 * Function reference to [PaymentNavigator.end].
 */
class EndPaymentRef(
    private val receiver: PaymentNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.end()
    }
}
