/*
 * Wraps PaymentNavigator.onBookingConfirmed as a suspending no-argument function that forwards
 * each call to the receiver.
 */
package app.navigation.bridge

import payment.PaymentNavigator

/**
 * Function reference to [PaymentNavigator.onBookingConfirmed].
 */
class BookingConfirmedPaymentRef(
    private val receiver: PaymentNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onBookingConfirmed()
    }
}
