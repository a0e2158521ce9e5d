/*
 * Wraps DeliveryNavigator.onDeliveryAddressDismissed as a non-suspending no-argument function that
 * forwards each call to the held navigator.
 */
package app.navigation.bridge

import navigation.DeliveryNavigator

/**
 * Function reference to [DeliveryNavigator.onDeliveryAddressDismissed].
 */
class DeliveryAddressDismissedRef(
    private val receiver: DeliveryNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.onDeliveryAddressDismissed()
    }
}
