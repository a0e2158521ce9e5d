/*
 * Holds one receiver and suspends on its end at each call; a receiver of the wrong type throws
 * ClassCastException.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

/**
 * Same target as EndRef.
 */
public class `EndRefAlt`(
    private val receiver: Any?,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return (receiver as RideActionsHandler).end()
    }
}
