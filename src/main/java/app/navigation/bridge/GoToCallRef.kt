/*
 * Calls goToCall on its receiver synchronously; a receiver that is not a RideActionsHandler
 * throws.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `GoToCallRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToCall()
    }
}
