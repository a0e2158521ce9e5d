/*
 * Starts favourite creation by passing the requested type, wrapped in CreateFavouriteParams, to
 * onPickupSelected.
 */
package pickup

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import navigation.NavigationParams

class OnAddFavouriteRef(
    private val receiver: PickupViewModel
) : Function1<DomainFavouriteType, Unit> {
    override fun invoke(favouriteType: DomainFavouriteType) {
        receiver.onPickupSelected(NavigationParams.CreateFavouriteParams(favouriteType))
    }
}
