package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * Arity is 1 even though invoke takes no arguments, because the Continuation of the suspend target
 * counts as a parameter.
 */
public class `EndRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RideActionsHandler::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as RideActionsHandler).end()
    }
}
