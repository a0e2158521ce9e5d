package app.callbacks

import app.flow.StepFlowNavigator
import kotlin.jvm.functions.Function0

/**
 * The receiver must be a StepFlowNavigator or invoke throws.
 */
class AddCreditCardAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as StepFlowNavigator).goToAddCreditCard()
    }

}
