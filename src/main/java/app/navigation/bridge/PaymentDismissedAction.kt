/*
 * Forwards the call to onPaymentDismissed; the cast throws unless the receiver is a
 * BookingSecondaryNavigator.
 */
package app.navigation.bridge

import booking.BookingSecondaryNavigator

class PaymentDismissedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as BookingSecondaryNavigator).onPaymentDismissed()
    }
}
