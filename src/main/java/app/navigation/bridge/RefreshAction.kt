package app.navigation.bridge

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import pickup.PickupViewModel

// Exposes the plain call as a suspending function; the continuation is not used.
class RefreshAction(receiver: Any?) : AdaptedFunctionReference(
    1,
    receiver,
    PickupViewModel::class.java,
    "refresh",
    "refresh()V",
    4
), Function1<Continuation<Unit>, Any> {
    /**
     * Never suspends: callers continue as soon as refresh returns, and its exceptions propagate
     * directly.
     */
    override fun invoke(p1: Continuation<Unit>) {
        (receiver as PickupViewModel).refresh()
    }
}
