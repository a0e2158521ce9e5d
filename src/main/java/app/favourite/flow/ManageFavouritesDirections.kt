/*
 * Builds the action from the favourites list to the address step of the manage-favourites graph. A
 * null navAddress is still put in the bundle, under "favouriteAddress", beside the type.
 */
package app.favourite.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.heytaxi.passengerapp.R

/**
 * Not instantiable; call the companion's function.
 */
class ManageFavouritesDirections private constructor() {
    companion object {
        /**
         * The keys are the argument names the address step reads.
         */
        fun actionListFavouritesFragmentToFavouriteAddressFragment2(
            navFavouriteType: DomainFavouriteType,
            navAddress: DomainAddress?
        ): NavDirections = FavouriteNavDirections(
            R.id.action_listFavouritesFragment_to_favouriteAddressFragment2,
            bundleOf("favouriteType" to navFavouriteType, "favouriteAddress" to navAddress)
        )
    }
}
