package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

public class `GoToWaitingConfirmationRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "goToWaitingConfirmation", "goToWaitingConfirmation()V", 0), () -> Unit {

    /**
     * Runs synchronously. A receiver other than RideActionsHandler throws ClassCastException on
     * this call.
     */
    override operator fun invoke() {
        (receiver as RideActionsHandler).goToWaitingConfirmation()
    }
}
