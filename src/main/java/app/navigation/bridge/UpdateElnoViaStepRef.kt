package app.navigation.bridge

import elnovia.RideActionsHandler

public class `UpdateElnoViaStepRef`(
    private val receiver: Any?,
) : suspend () -> Unit {

    /**
     * Suspends for as long as updateElnoViaStep does, and passes its result through untyped.
     */
    override suspend operator fun invoke() {
        return (receiver as RideActionsHandler).updateElnoViaStep()
    }
}
