/*
 * Synchronous call to goToDriverDetails on the RideActionsHandler receiver, which is cast each
 * time.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `GoToDriverDetailsRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToDriverDetails()
    }
}
