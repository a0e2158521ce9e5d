package app.callbacks

import app.payment.AddPaymentMethodNavigator2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Targets AddPaymentMethodNavigator2, not AddPaymentMethodNavigator; a receiver of the other type
 * throws on invoke.
 */
class AddPaymentMethodDismissAdapter2(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, AddPaymentMethodNavigator2::class.java, "onAddPaymentMethodDismiss",
        "onAddPaymentMethodDismiss()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as AddPaymentMethodNavigator2).onAddPaymentMethodDismiss()
    }

}
