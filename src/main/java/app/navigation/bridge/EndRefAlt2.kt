/*
 * Casts the receiver on each call rather than when built, so a wrong receiver fails only once
 * invoked.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

/**
 * Another reference to RideActionsHandler.end.
 */
public class `EndRefAlt2`(
    private val receiver: Any?,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return (receiver as RideActionsHandler).end()
    }
}
