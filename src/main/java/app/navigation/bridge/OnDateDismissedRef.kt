/*
 * Calls onDateDismissed on the BookingNavigator receiver; a receiver of any other type throws.
 */
package app.navigation.bridge

import booking.BookingNavigator

public class `OnDateDismissedRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as BookingNavigator).onDateDismissed()
    }
}
