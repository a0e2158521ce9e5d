/*
 * Forwards the call to onDepartmentsDismissed; the cast throws unless the receiver is a
 * BookingNavigator.
 */
package app.navigation.bridge

import booking.BookingNavigator

class DepartmentsDismissedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as BookingNavigator).onDepartmentsDismissed()
    }
}
