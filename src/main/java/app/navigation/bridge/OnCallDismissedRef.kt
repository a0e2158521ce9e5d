/*
 * Runs onCallDismissed on the RideActionsHandler receiver synchronously; a null receiver fails the
 * cast.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `OnCallDismissedRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).onCallDismissed()
    }
}
