/*
 * Wraps BookingNavigator.goToPrebookingConfirmationCustomCancellationReason as a non-suspending
 * no-argument function that forwards each call to the booking navigator it holds.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.goToPrebookingConfirmationCustomCancellationReason].
 */
class GoToPrebookingConfirmationCustomCancellationRef(
    private val receiver: BookingNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.goToPrebookingConfirmationCustomCancellationReason()
    }
}
