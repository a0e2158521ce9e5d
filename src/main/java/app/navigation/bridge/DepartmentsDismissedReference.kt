/*
 * No-argument callback that casts its receiver and calls BookingNavigator.onDepartmentsDismissed.
 */
package app.navigation.bridge

import booking.BookingNavigator

class DepartmentsDismissedReference(
    private val receiver: Any?,
) : () -> Unit {
    override fun invoke() {
        (receiver as BookingNavigator).onDepartmentsDismissed()
    }
}
