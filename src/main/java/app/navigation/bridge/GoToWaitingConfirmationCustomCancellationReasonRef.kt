/*
 * Synchronous call to goToWaitingConfirmationCustomCancellationReason on the RideActionsHandler
 * receiver, which is cast at each invocation.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `GoToWaitingConfirmationCustomCancellationReasonRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToWaitingConfirmationCustomCancellationReason()
    }
}
