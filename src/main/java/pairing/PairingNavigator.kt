package pairing

import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation.NavigationParams

/**
 * Moves the business (pairing) booking flow on from its destination screen.
 */
interface PairingNavigator {
    fun onDestinationDismissed()

    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)
}
