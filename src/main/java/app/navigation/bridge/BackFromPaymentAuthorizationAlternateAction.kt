package app.navigation.bridge

import booking.BookingNavigator

/**
 * Calls the same suspending method as BackFromPaymentAuthorizationAction.
 */
class BackFromPaymentAuthorizationAlternateAction(
    private val receiver: Any?
) : suspend () -> Unit {
    override suspend fun invoke() =
        (receiver as BookingNavigator).onBackFromPaymentAuthorizationPressed()
}
