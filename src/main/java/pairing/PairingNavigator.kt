package pairing

import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import navigation.NavigationParams

/**
 * Moves the business (pairing) booking flow on from its destination screen.
 */
interface PairingNavigator {
    /** A taxi was chosen and its pairing intent opened: the passenger enters the driver's code. */
    fun goToCodeValidation(pairingInfo: DomainPairingInfo, pairingIntentId: String)

    fun onDestinationDismissed()

    fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams)

    fun goToFavouriteActions(favourite: DomainFavourite)
}
