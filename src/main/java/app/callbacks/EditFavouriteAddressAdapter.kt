package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlin.jvm.functions.Function1

/**
 * A null favourite type is forwarded as-is to goToEditFavouriteAddress, not filtered here.
 */
class EditFavouriteAddressAdapter(private val receiver: Any?) :
    Function1<DomainFavouriteType?, Unit>
{
    operator override fun invoke(p1: DomainFavouriteType?): Unit {
        (receiver as ManageFavouritesNavigator).goToEditFavouriteAddress(p1)
    }

}
