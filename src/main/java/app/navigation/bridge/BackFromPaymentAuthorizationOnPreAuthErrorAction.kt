package app.navigation.bridge

import booking.BookingNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

// Exposes the plain call as a suspending function; the continuation is not used.
class BackFromPaymentAuthorizationOnPreAuthErrorAction(receiver: Any?) : AdaptedFunctionReference(
    1,
    receiver,
    BookingNavigator::class.java,
    "onBackFromPaymentAuthorizationOnPreAuthError",
    "onBackFromPaymentAuthorizationOnPreAuthError()V",
    4
), Function1<Continuation<Unit>, Any> {
    /**
     * Never suspends: the plain call finishes before invoke returns, and any exception it throws
     * reaches the caller directly.
     */
    override fun invoke(p1: Continuation<Unit>) {
        (receiver as BookingNavigator).onBackFromPaymentAuthorizationOnPreAuthError()
    }
}
