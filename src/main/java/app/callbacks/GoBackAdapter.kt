package app.callbacks

import app.flow.StepFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; the receiver must be a StepFlowNavigator.
 */
class GoBackAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, StepFlowNavigator::class.java, "goBack", "goBack()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as StepFlowNavigator).goBack()
    }

}
