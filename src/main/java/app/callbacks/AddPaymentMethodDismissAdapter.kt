/*
 * Turns a held receiver into a no-argument callback that calls onAddPaymentMethodDismiss on it.
 */
package app.callbacks

import app.payment.AddPaymentMethodNavigator
import kotlin.jvm.functions.Function0

class AddPaymentMethodDismissAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The receiver is cast on each call, so a wrong type throws here.
     */
    override operator fun invoke(): Unit {
        (receiver as AddPaymentMethodNavigator).onAddPaymentMethodDismiss()
    }

}
