/*
 * Exposes BookingNavigator.onBookingConfirmationDismissed as a suspending no-argument function
 * object, and each invocation forwards to the navigator given at construction.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.onBookingConfirmationDismissed].
 */
class BookingConfirmationDismissedBookingHandler(
    private val receiver: BookingNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.onBookingConfirmationDismissed()
    }
}
