package app.navigation.bridge

import pickup.PickupViewModel

// Exposes the plain call as a suspending function.
class RefreshAction(private val receiver: Any?) : suspend () -> Unit {
    /**
     * Never suspends: callers continue as soon as refresh returns, and its exceptions propagate
     * directly.
     */
    override suspend fun invoke() {
        (receiver as PickupViewModel).refresh()
    }
}
