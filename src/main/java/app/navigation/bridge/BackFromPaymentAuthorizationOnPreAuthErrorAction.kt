package app.navigation.bridge

import booking.BookingNavigator

// Exposes the plain call as a suspending function.
class BackFromPaymentAuthorizationOnPreAuthErrorAction(private val receiver: Any?) : suspend () -> Unit {
    /**
     * Never suspends: the plain call finishes before invoke returns, and any exception it throws
     * reaches the caller directly.
     */
    override suspend fun invoke() {
        (receiver as BookingNavigator).onBackFromPaymentAuthorizationOnPreAuthError()
    }
}
