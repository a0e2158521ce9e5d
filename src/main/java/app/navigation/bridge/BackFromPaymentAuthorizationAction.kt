package app.navigation.bridge

import booking.BookingNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class BackFromPaymentAuthorizationAction(
    receiver: Any?
) : FunctionReferenceImpl(
    1,
    receiver,
    BookingNavigator::class.java,
    "onBackFromPaymentAuthorizationPressed",
    "onBackFromPaymentAuthorizationPressed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), Function1<Continuation<Unit>, Any?> {
    /**
     * Forwards the caller's continuation; the result is either the method's value or the
     * suspension marker, with the caller resumed later.
     */
    override fun invoke(p1: Continuation<Unit>): Any? =
        (receiver as BookingNavigator).onBackFromPaymentAuthorizationPressed(p1)
}
