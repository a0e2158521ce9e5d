/*
 * Wraps BookingNavigator.onCaltaRixDismissed as a non-suspending no-argument function that
 * forwards each call to the receiver.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.onCaltaRixDismissed].
 */
class CaltaRixDismissedRef(
    private val receiver: BookingNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.onCaltaRixDismissed()
    }
}
