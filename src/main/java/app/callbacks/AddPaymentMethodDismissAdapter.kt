package app.callbacks

import app.payment.AddPaymentMethodNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Receiver is cast on each call, so a null or wrong-typed receiver throws from invoke, not here.
 */
class AddPaymentMethodDismissAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, AddPaymentMethodNavigator::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as AddPaymentMethodNavigator).onAddPaymentMethodDismiss()
    }

}
