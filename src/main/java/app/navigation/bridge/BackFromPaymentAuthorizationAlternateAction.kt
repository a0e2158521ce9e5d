package app.navigation.bridge

import booking.BookingNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Built with the same owner, name and signature as BackFromPaymentAuthorizationAction and calls
 * the same suspending method.
 */
class BackFromPaymentAuthorizationAlternateAction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    BookingNavigator::class.java,
    "onBackFromPaymentAuthorizationPressed",
    "onBackFromPaymentAuthorizationPressed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), Function1<Continuation<Unit>, Any?> {
    override fun invoke(p1: Continuation<Unit>): Any? =
        (receiver as BookingNavigator).onBackFromPaymentAuthorizationPressed(p1)
}
