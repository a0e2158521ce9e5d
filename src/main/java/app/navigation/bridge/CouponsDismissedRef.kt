/*
 * Wraps BookingNavigator.onCouponsDismissed as a non-suspending no-argument function that forwards
 * each call to the receiver.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.onCouponsDismissed].
 */
class CouponsDismissedRef(
    private val receiver: BookingNavigator,
) : () -> Unit {
    override fun invoke() {
        receiver.onCouponsDismissed()
    }
}
