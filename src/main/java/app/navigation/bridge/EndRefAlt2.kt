package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * Another reference to RideActionsHandler.end. Arity 1 is its Continuation, not a caller argument.
 */
public class `EndRefAlt2`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RideActionsHandler::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as RideActionsHandler).end()
    }
}
