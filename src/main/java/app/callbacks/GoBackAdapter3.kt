package app.callbacks

import app.flow.StepFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as GoBackAdapter; a wrong receiver type fails only when invoked.
 */
class GoBackAdapter3(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, StepFlowNavigator::class.java, "goBack", "goBack()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as StepFlowNavigator).goBack()
    }

}
