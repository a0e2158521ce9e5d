package booking

import kotlin.jvm.internal.AdaptedFunctionReference

internal class MapMoveStartedFunction(receiver: Any?) : AdaptedFunctionReference(
    0,
    receiver,
    BookingViewModel::class.java,
    "notifyMapMoveStarted",
    "notifyMapMoveStarted(Z)V",
    0
), Function0<Unit> {

    /**
     * Adapts the one-argument notifyMapMoveStarted into a no-argument callback by always passing
     * true.
     */
    override fun invoke() {
        (receiver as BookingViewModel).notifyMapMoveStarted(true)
    }
}
