/*
 * Function-typed callback that passes edit-favourite params unchanged to
 * BookingNavigator.goToEditFavourite, so it works as a plain lambda.
 */
package app.factory

import app.navigation.BookingNavigator
import navigation.NavigationParams

class GoToEditFavourite(private val navigator: BookingNavigator): (NavigationParams.EditFavouriteParams) -> Unit {

    override fun invoke(params: NavigationParams.EditFavouriteParams) {
        navigator.goToEditFavourite(params)
    }
}
