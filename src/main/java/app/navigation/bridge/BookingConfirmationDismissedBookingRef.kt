/*
 * Exposes BookingNavigator.onBookingConfirmationDismissed as a suspending no-argument function
 * object, and every invocation forwards to the held receiver navigator.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.onBookingConfirmationDismissed].
 */
class BookingConfirmationDismissedBookingRef(
    private val receiver: BookingNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onBookingConfirmationDismissed()
    }
}
