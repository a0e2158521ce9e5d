package app.factory

import app.navigation.BookingNavigator
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * Exposes the create-favourite navigation as a plain function, so callers need no navigator.
 */
class GoToCreateFavourite(private val navigator: BookingNavigator): (DomainNavigationParams.CreateFavourite) -> Unit {

    /**
     * Params pass through unchanged; any checks belong to the navigator.
     */
    override fun invoke(params: DomainNavigationParams.CreateFavourite) {
        navigator.goToCreateFavourite(params)
    }
}
