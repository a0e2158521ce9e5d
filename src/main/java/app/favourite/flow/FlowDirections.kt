package app.favourite.flow

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.heytaxi.passengerapp.R
import navigation.NavigationParams

/**
 * The screen a favourites flow opens first for these params: the address step for a new
 * favourite, the edit screen for an existing one and the favourites list for anything else.
 */
val NavigationParams.navigationDirections: NavDirections
    get() = when (this) {
        is NavigationParams.CreateFavouriteParams -> FavouriteNavDirections(
            R.id.favouriteAddressFragment,
            bundleOf("favouriteType" to (favouriteType ?: DomainFavouriteType.CUSTOM))
        )
        is NavigationParams.EditFavouriteParams -> FavouriteNavDirections(
            R.id.editFavouriteFragment,
            bundleOf("favourite" to favouriteToEdit)
        )
        else -> FavouriteNavDirections(R.id.listFavouritesFragment)
    }
