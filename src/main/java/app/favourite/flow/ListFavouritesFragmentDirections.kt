/*
 * Builds the action that opens the options sheet for a favourite chosen in the favourites list.
 * The favourite is passed under the key that sheet reads.
 */
package app.favourite.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.heytaxi.passengerapp.R

/**
 * Never instantiated; the companion holds the factory.
 */
class ListFavouritesFragmentDirections private constructor() {
    companion object {
        /**
         * The key is the argument name the actions sheet reads.
         */
        fun actionListFavouritesFragmentToFavouriteOptionsFragment(navFavourite: DomainFavourite): NavDirections =
            FavouriteNavDirections(
                R.id.action_listFavouritesFragment_to_favouriteOptionsFragment,
                bundleOf("favourite" to navFavourite)
            )
    }
}
