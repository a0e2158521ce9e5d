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

    // Return functions
    fun closeFlow()

    fun completeFlow()

    fun dismiss()
}
