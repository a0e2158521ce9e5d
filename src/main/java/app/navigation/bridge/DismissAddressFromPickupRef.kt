/*
 * Suspends until dismissAddressFromPickup of its receiver returns; a null receiver makes the cast
 * throw.
 */
package app.navigation.bridge

import booking.BookingNavigator

public class `DismissAddressFromPickupRef`(
    private val receiver: Any?,
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        return (receiver as BookingNavigator).dismissAddressFromPickup()
    }
}
