/*
 * Wraps RideActionsHandler.end as a suspending no-argument function that forwards each call to the
 * handler.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

/**
 * Function reference to [RideActionsHandler.end].
 */
class EndRideHandler(
    private val receiver: RideActionsHandler,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.end()
    }
}
