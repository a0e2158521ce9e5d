package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

/**
 * It has the same owner, name and descriptor as EndRef, so both compare equal over one receiver.
 */
public class `EndRefAlt`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RideActionsHandler::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as RideActionsHandler).end()
    }
}
