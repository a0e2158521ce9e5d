/*
 * String callback that opens prebooking vehicle selection for the given booking id through
 * BookingNavigator.
 */
package app.factory

import app.navigation.BookingNavigator

class GoToEditPrebookingVehicleSelection(private val navigator: BookingNavigator): (String) -> Unit {

    override fun invoke(bookingId: String) {
        navigator.goToEditPrebookingVehicleSelection(bookingId)
    }
}
