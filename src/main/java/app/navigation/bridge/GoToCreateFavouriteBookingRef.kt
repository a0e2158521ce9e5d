/*
 * Wraps BookingNavigator.goToCreateFavourite as a one-argument function, passing the given
 * CreateFavouriteParams to the navigator unchanged on every call and returning nothing.
 */
package app.navigation.bridge

import navigation.NavigationParams
import booking.BookingNavigator

/**
 * Function reference to [BookingNavigator.goToCreateFavourite].
 */
class GoToCreateFavouriteBookingRef(
    private val receiver: BookingNavigator,
) : (NavigationParams.CreateFavouriteParams) -> Unit {
    override fun invoke(createFavourite: NavigationParams.CreateFavouriteParams) {
        receiver.goToCreateFavourite(createFavourite)
    }
}
