/*
 * Passes the given CreateFavouriteParams unchanged to goToCreateFavourite of the BookingNavigator
 * receiver; a receiver of another type throws.
 */
package app.navigation.bridge

import booking.BookingNavigator
import navigation.NavigationParams

public class `GoToCreateFavouriteRef`(
    private val receiver: Any?,
) : (NavigationParams.CreateFavouriteParams) -> Unit {

    override fun invoke(p0: NavigationParams.CreateFavouriteParams) {
        (receiver as BookingNavigator).goToCreateFavourite(p0)
    }
}
