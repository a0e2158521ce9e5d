package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * Arity 1 is the String argument. The name and descriptor must match callDriver, because equality
 * and reflection rely on them.
 */
public class `CallDriverRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RideActionsHandler::class.java, "callDriver", "callDriver(Ljava/lang/String;)Lcom/belronex/core/result/EmptyResult;", 0), (String) -> Any? {

    override operator fun invoke(p0: String): Any? {
        // The result comes back as Any?, so callers cast it themselves.
        return (receiver as RideActionsHandler).callDriver(p0)
    }
}
