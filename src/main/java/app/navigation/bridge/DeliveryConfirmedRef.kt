/*
 * Wraps DeliveryNavigator.onDeliveryConfirmed as a suspending no-argument function, so callers
 * must invoke it from a coroutine.
 */
package app.navigation.bridge

import navigation.DeliveryNavigator

/**
 * Function reference to [DeliveryNavigator.onDeliveryConfirmed].
 */
class DeliveryConfirmedRef(
    private val receiver: DeliveryNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onDeliveryConfirmed()
    }
}
