/*
 * Calls onViaAddressDismissed on the BookingNavigator receiver synchronously; a receiver of the
 * wrong type throws.
 */
package app.navigation.bridge

import booking.BookingNavigator

public class `OnViaAddressDismissedRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as BookingNavigator).onViaAddressDismissed()
    }
}
