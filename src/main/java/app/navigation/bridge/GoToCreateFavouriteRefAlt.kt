/*
 * Fits anywhere a (CreateFavouriteParams) -> Unit is expected, forwarding each params object to
 * the receiver's goToCreateFavourite on the calling thread.
 */
package app.navigation.bridge

import booking.BookingNavigator
import navigation.NavigationParams

/**
 * Same target as GoToCreateFavouriteRef.
 */
public class `GoToCreateFavouriteRefAlt`(
    private val receiver: Any?,
) : (NavigationParams.CreateFavouriteParams) -> Unit {

    override fun invoke(p0: NavigationParams.CreateFavouriteParams) {
        (receiver as BookingNavigator).goToCreateFavourite(p0)
    }
}
