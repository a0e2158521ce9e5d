/*
 * Works like OnDateDismissedRef: casts to BookingNavigator on each call, then runs
 * onDateDismissed.
 */
package app.navigation.bridge

import booking.BookingNavigator

public class `OnDateDismissedRefAlt`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as BookingNavigator).onDateDismissed()
    }
}
