package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

public class `GoToStoreRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RideActionsHandler::class.java, "goToStore", "goToStore(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    /**
     * Suspends for as long as goToStore does. Arity 1 in the constructor is this Continuation.
     */
    override suspend operator fun invoke(): Any? {
        return (receiver as RideActionsHandler).goToStore()
    }
}
