/*
 * Suspending call to end; a null receiver or one that is not a RideActionsHandler throws on the
 * cast.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

public class `EndRef`(
    private val receiver: Any?,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return (receiver as RideActionsHandler).end()
    }
}
