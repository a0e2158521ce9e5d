package app.navigation.bridge

import elnovia.RideActionsHandler

public class `GoToStoreRef`(
    private val receiver: Any?,
) : suspend () -> Unit {

    /**
     * Suspends for as long as goToStore does.
     */
    override suspend operator fun invoke() {
        return (receiver as RideActionsHandler).goToStore()
    }
}
