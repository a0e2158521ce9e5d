package app.callbacks

import app.flow.StepFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; the receiver must be a StepFlowNavigator or invoke throws.
 */
class AddCreditCardAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, StepFlowNavigator::class.java, "goToAddCreditCard", "goToAddCreditCard()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as StepFlowNavigator).goToAddCreditCard()
    }

}
