/*
 * Calls onPickupAddressSet on the PreBookingActionsViewModel receiver; any other receiver type
 * fails the cast.
 */
package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel

public class `OnPickupAddressSetRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as PreBookingActionsViewModel).onPickupAddressSet()
    }
}
