package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * The name string must equal the method name exactly, because it and the descriptor drive equality
 * and reflection.
 */
public class `GoToWaitingConfirmationCustomCancellationReasonRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "goToWaitingConfirmationCustomCancellationReason", "goToWaitingConfirmationCustomCancellationReason()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToWaitingConfirmationCustomCancellationReason()
    }
}
