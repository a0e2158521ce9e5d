package app.callbacks

import app.payment.AddPaymentMethodNavigator
import kotlin.jvm.functions.Function0

/**
 * Targets AddPaymentMethodNavigator, not AddPaymentMethodNavigator; a receiver of the other type
 * throws on invoke.
 */
class AddPaymentMethodDismissAdapter2(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as AddPaymentMethodNavigator).onAddPaymentMethodDismiss()
    }

}
