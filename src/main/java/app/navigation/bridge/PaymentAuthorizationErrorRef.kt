package app.navigation.bridge

import navigation.DeliveryNavigator

/**
 * Adapts the non-suspending [DeliveryNavigator.onPaymentAuthorizationError]
 * to a suspending function.
 */
class PaymentAuthorizationErrorRef(
    private val receiver: DeliveryNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Suspending signature; nothing from the navigator's call is returned.
        receiver.onPaymentAuthorizationError()
    }
}
