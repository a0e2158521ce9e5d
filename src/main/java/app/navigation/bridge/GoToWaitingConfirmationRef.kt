/*
 * Calls goToWaitingConfirmation on the RideActionsHandler receiver without suspending; a receiver
 * of the wrong type throws.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `GoToWaitingConfirmationRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToWaitingConfirmation()
    }
}
