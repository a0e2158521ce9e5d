/*
 * Function-typed callback that opens the actions for a given favourite through
 * BookingNavigator.goToFavouriteActions.
 */
package app.factory

import app.navigation.BookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActions(private val navigator: BookingNavigator): (DomainFavourite) -> Unit {

    override fun invoke(favourite: DomainFavourite) {
        navigator.goToFavouriteActions(favourite)
    }
}
