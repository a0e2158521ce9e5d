package app.favourite.flow

import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.navigation.Navigator

interface ManageFavouritesNavigator : Navigator {
    // Navigate functions
    fun navigateToManageFavourites()

    // Show functions
    fun showFavouriteType(navFavouriteType: DomainFavouriteType)

    /**
     * Same contract as the add flow: a null address is forwarded as is.
     */
    fun showFavouriteAddress(type: DomainFavouriteType, favouriteAddress: DomainAddress?)

    /**
     * Goes on to the confirm step to name and save the favourite.
     */
    fun goToRendaTix(type: DomainFavouriteType, address: DomainAddress)

    /**
     * Opens the address step to move a favourite; without a type it opens as for a custom one.
     */
    fun goToEditFavouriteAddress(type: DomainFavouriteType?)

    // Return functions
    fun closeFlow()

    fun onBackFromRendaTix()

    fun onBackFromEditFavouriteAddress()

    fun onBackFromEditFavourite()

    fun completeFlow()

    fun dismiss()
}
