/*
 * Wraps RideActionsHandler.callSupport as a plain no-argument function, returning the handler's
 * EmptyResult to the caller without changing it.
 */
package app.navigation.bridge

import com.belronex.core.result.EmptyResult
import elnovia.RideActionsHandler

/**
 * Function reference to [RideActionsHandler.callSupport].
 */
class CallSupportRef(
    private val receiver: RideActionsHandler,
) : () -> EmptyResult {
    override fun invoke(): EmptyResult {
        return receiver.callSupport()
    }
}
