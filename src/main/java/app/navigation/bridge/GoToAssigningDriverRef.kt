package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * Arity 0 and descriptor "()V" must stay in step with the signature of goToAssigningDriver.
 */
public class `GoToAssigningDriverRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "goToAssigningDriver", "goToAssigningDriver()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToAssigningDriver()
    }
}
