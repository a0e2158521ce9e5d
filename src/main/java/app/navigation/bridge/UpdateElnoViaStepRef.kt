package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import elnovia.RideActionsHandler

public class `UpdateElnoViaStepRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, RideActionsHandler::class.java, "updateElnoViaStep", "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    /**
     * Suspends for as long as updateElnoViaStep does, and passes its result through untyped.
     */
    override suspend operator fun invoke(): Any? {
        return (receiver as RideActionsHandler).updateElnoViaStep()
    }
}
