/*
 * Wraps RideActionsHandler.goToDriverDetailsCustomCancellationReason as a non-suspending
 * no-argument function that forwards each call to the ride actions handler.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

/**
 * Function reference to [RideActionsHandler.goToDriverDetailsCustomCancellationReason].
 */
class GoToDriverDetailsCustomCancellationReasonRef(
    private val receiver: RideActionsHandler,
) : () -> Unit {
    override fun invoke() {
        receiver.goToDriverDetailsCustomCancellationReason()
    }
}
