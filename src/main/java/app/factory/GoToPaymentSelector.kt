/*
 * Zero-argument callback that opens the payment selector through BookingNavigator.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToPaymentSelector(private val navigator: BookingNavigator): () -> Unit {

    override fun invoke() {
        navigator.goToPaymentSelector()
    }
}
