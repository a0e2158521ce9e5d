/*
 * Forwards the call to onPickupAddressDismissed; the cast throws unless the receiver is a
 * BookingSecondaryNavigator.
 */
package app.navigation.bridge

import booking.BookingSecondaryNavigator

class PickupAddressDismissedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as BookingSecondaryNavigator).onPickupAddressDismissed()
    }
}
