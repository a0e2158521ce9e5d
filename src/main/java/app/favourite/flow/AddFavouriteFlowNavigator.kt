package app.favourite.flow

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation.Navigator

/**
 * Navigator for the add-favourite flow; the host resolves its NavController from the current
 * activity on each call.
 */
interface AddFavouriteFlowNavigator : Navigator {
    /**
     * A null address is forwarded unchanged as the destination's address argument.
     */
    fun showFavouriteAddress(type: DomainFavouriteType, favouriteAddress: DomainAddress?)

    /**
     * Goes on to the confirm step to name and save the favourite.
     */
    fun goToRendaTix(type: DomainFavouriteType, address: DomainAddress)

    fun onBackFromRendaTix()

    fun completeFlow()

    fun dismiss()
}
