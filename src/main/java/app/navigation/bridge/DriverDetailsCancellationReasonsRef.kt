/*
 * Wraps RideActionsHandler.goToDriverDetailsCancellationReasons as a suspending no-argument
 * function, so callers must invoke it from a coroutine or another suspending function.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

/**
 * Function reference to [RideActionsHandler.goToDriverDetailsCancellationReasons].
 */
class DriverDetailsCancellationReasonsRef(
    private val receiver: RideActionsHandler,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.goToDriverDetailsCancellationReasons()
    }
}
