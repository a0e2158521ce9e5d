/*
 * Same call shape as OnDateSelectedRef, but the receiver must be a PreBookingActionsViewModel
 * instead.
 */
package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel

public class `OnDateSelectedRefAlt`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as PreBookingActionsViewModel).onDateSelected()
    }
}
