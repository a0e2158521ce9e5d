/*
 * Wraps BookingNavigator.goToOfferScreenFromAddress as a suspending no-argument function that
 * forwards each call to the booking navigator.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.goToOfferScreenFromAddress].
 */
class GoToOfferScreenFromAddressRef(
    private val receiver: BookingNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.goToOfferScreenFromAddress()
    }
}
