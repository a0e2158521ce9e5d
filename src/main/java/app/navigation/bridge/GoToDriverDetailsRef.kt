package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * Arity 0 with descriptor "()V" means no arguments and no result beyond Unit.
 */
public class `GoToDriverDetailsRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "goToDriverDetails", "goToDriverDetails()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).goToDriverDetails()
    }
}
