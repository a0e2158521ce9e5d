/*
 * No-argument callback that casts its receiver and calls BookingNavigator.goToEditPrebooking.
 */
package app.navigation.bridge

import booking.BookingNavigator

class GoToEditPrebookingReference(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as BookingNavigator).goToEditPrebooking()
    }
}
