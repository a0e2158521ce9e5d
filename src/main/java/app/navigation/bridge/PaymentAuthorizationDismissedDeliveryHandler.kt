/*
 * Wraps DeliveryNavigator.onPaymentAuthorizationDismissed as a suspending no-argument function
 * that forwards each call to the delivery navigator it holds.
 */
package app.navigation.bridge

import navigation.DeliveryNavigator

/**
 * Function reference to [DeliveryNavigator.onPaymentAuthorizationDismissed].
 */
class PaymentAuthorizationDismissedDeliveryHandler(
    private val receiver: DeliveryNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onPaymentAuthorizationDismissed()
    }
}
