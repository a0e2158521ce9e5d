/*
 * Wraps PaymentNavigator.goToAddCreditCard as a non-suspending no-argument function that forwards
 * each call to the navigator.
 */
package app.navigation.bridge

import payment.PaymentNavigator

/**
 * Function reference to [PaymentNavigator.goToAddCreditCard].
 */
class GoToAddCreditCardRef(
    private val receiver: PaymentNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.goToAddCreditCard()
    }
}
