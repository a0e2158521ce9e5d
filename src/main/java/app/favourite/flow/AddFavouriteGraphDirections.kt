/*
 * Builds the navigation action from the add-favourite graph to the address step. It bundles the
 * favourite's type and an optional address under the keys that step reads.
 */
package app.favourite.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.heytaxi.passengerapp.R

/**
 * The private constructor means the class is never instantiated; it is used only through the
 * companion's factory function.
 */
class AddFavouriteGraphDirections private constructor() {
    companion object {
        /**
         * The keys are the argument names the address step reads.
         */
        fun actionAddFavouriteGraphToFavouriteAddressFragment(
            navFavouriteType: DomainFavouriteType,
            navAddress: DomainAddress?
        ): NavDirections = FavouriteNavDirections(
            R.id.action_addFavouriteGraph_to_favouriteAddressFragment,
            bundleOf("favouriteType" to navFavouriteType, "favouriteAddress" to navAddress)
        )
    }
}
