/*
 * Callback that casts its receiver to BookingNavigator on each call and passes
 * CreateFavouriteParams to goToCreateFavourite; another receiver type throws.
 */
package app.navigation.bridge

import booking.BookingNavigator
import navigation.NavigationParams

class GoToCreateFavouriteReference(
    private val receiver: Any?,
) : (NavigationParams.CreateFavouriteParams) -> Unit {
    override fun invoke(params: NavigationParams.CreateFavouriteParams) {
        (receiver as BookingNavigator).goToCreateFavourite(params)
    }
}
