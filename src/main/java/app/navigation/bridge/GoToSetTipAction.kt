package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import ride.RideActionsHandler

class GoToSetTipAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    RideActionsHandler::class.java,
    "goToSetTip",
    "goToSetTip()V",
    0
), Function0<Unit> {
    /**
     * Throws if the receiver given at construction is not a RideActionsHandler.
     */
    override fun invoke() {
        (receiver as RideActionsHandler).goToSetTip()
    }
}
