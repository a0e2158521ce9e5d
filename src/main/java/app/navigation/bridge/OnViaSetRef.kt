/*
 * Calls onViaSet on the PreBookingActionsViewModel receiver, casting it anew at every invocation.
 */
package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel

public class `OnViaSetRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as PreBookingActionsViewModel).onViaSet()
    }
}
