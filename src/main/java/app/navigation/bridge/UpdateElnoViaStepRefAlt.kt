/*
 * Suspends until the RideActionsHandler receiver's updateElnoViaStep finishes; a null receiver or
 * one of the wrong type throws before that call.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

/**
 * Same target as UpdateElnoViaStepRef.
 */
public class `UpdateElnoViaStepRefAlt`(
    private val receiver: Any?,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return (receiver as RideActionsHandler).updateElnoViaStep()
    }
}
