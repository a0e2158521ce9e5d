package app.callbacks

import app.payment.AddPaymentMethodNavigator2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as AddPaymentMethodDismissAdapter2; the receiver must be an
 * AddPaymentMethodNavigator2 or invoke throws.
 */
class AddPaymentMethodDismissAdapter3(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, AddPaymentMethodNavigator2::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as AddPaymentMethodNavigator2).onAddPaymentMethodDismiss()
    }

}
