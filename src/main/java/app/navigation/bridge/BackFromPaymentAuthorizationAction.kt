package app.navigation.bridge

import booking.BookingNavigator

class BackFromPaymentAuthorizationAction(
    private val receiver: Any?
) : suspend () -> Unit {
    /**
     * Suspends until the navigator has handled the back press.
     */
    override suspend fun invoke() =
        (receiver as BookingNavigator).onBackFromPaymentAuthorizationPressed()
}
