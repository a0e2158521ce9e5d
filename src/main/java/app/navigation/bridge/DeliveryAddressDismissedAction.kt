/*
 * Forwards the call to onDeliveryAddressDismissed; the cast throws unless the receiver is a
 * BookingSecondaryNavigator.
 */
package app.navigation.bridge

import booking.BookingSecondaryNavigator

class DeliveryAddressDismissedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as BookingSecondaryNavigator).onDeliveryAddressDismissed()
    }
}
