package app.navigation.bridge

import booking.BookingSecondaryNavigator
import navigation.NavigationParams

/**
 * Same method as GoToCreateFavouriteAction, but bound to a
 * BookingSecondaryNavigator instead of a PairingNavigator.
 */
class GoToCreateFavouriteNavigationAction(private val receiver: Any?) : Function1<NavigationParams.CreateFavouriteParams, Unit> {
    override fun invoke(p1: NavigationParams.CreateFavouriteParams) {
        (receiver as BookingSecondaryNavigator).goToCreateFavourite(p1)
    }
}
