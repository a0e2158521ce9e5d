package app.callbacks

import app.payment.AddPaymentMethodNavigator
import kotlin.jvm.functions.Function0

/**
 * Same target as AddPaymentMethodDismissAdapter2; the receiver must be an
 * AddPaymentMethodNavigator or invoke throws.
 */
class AddPaymentMethodDismissAdapter3(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as AddPaymentMethodNavigator).onAddPaymentMethodDismiss()
    }

}
