/*
 * Function-typed callback that hands create-favourite params unchanged to
 * BookingNavigator.goToCreateFavourite, so it works wherever a plain function is expected.
 */
package app.factory

import app.navigation.BookingNavigator
import navigation.NavigationParams

class GoToCreateFavourite(private val navigator: BookingNavigator): (NavigationParams.CreateFavouriteParams) -> Unit {

    override fun invoke(params: NavigationParams.CreateFavouriteParams) {
        navigator.goToCreateFavourite(params)
    }
}
