/*
 * Wraps BookingNavigator.dismissAddressFromOffer as a suspending no-argument function that
 * forwards each call to the held navigator.
 */
package app.navigation.bridge

import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.dismissAddressFromOffer].
 */
class AddressFromOfferDismissedRef(
    private val receiver: BookingNavigator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        receiver.dismissAddressFromOffer()
    }
}
