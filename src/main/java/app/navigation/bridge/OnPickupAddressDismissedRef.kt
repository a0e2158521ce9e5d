/*
 * Calls onPickupAddressDismissed on the BookingNavigator receiver without suspending; a null
 * receiver throws.
 */
package app.navigation.bridge

import booking.BookingNavigator

public class `OnPickupAddressDismissedRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as BookingNavigator).onPickupAddressDismissed()
    }
}
