package app.callbacks

import app.flow.StepFlowNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as StepCompletedAdapter; Any? carries either Unit or a suspension marker from
 * onStepCompleted.
 */
class StepCompletedAdapter4(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, StepFlowNavigator::class.java, "onStepCompleted",
        "onStepCompleted(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), Function1<Continuation<in Unit>?, Any?>
{
    operator override fun invoke(p1: Continuation<in Unit>?): Any? {
        return (receiver as StepFlowNavigator).onStepCompleted(p1)
    }

}
