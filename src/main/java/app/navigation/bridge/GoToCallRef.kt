package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

public class `GoToCallRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "goToCall", "goToCall()V", 0), () -> Unit {

    /**
     * A null or non-RideActionsHandler receiver throws here, not at construction.
     */
    override operator fun invoke() {
        (receiver as RideActionsHandler).goToCall()
    }
}
