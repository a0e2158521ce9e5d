package app.factory

import app.navigation.BookingNavigator
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Edit counterpart of GoToCreateFavourite, taking the edit params type instead.
 */
class GoToEditFavourite(private val navigator: BookingNavigator): (DomainNavigationParams.EditFavourite) -> Unit {

    override fun invoke(params: DomainNavigationParams.EditFavourite) {
        navigator.goToEditFavourite(params)
    }
}
