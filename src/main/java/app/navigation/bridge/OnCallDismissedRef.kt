package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * Equality with other references goes by owner, name, descriptor and receiver, not by class.
 */
public class `OnCallDismissedRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, RideActionsHandler::class.java, "onCallDismissed", "onCallDismissed()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as RideActionsHandler).onCallDismissed()
    }
}
