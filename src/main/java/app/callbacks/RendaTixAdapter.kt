package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlin.jvm.functions.Function2

/**
 * The order of the two parameters, favourite type then address, must match goToRendaTix's.
 */
class RendaTixAdapter(private val receiver: Any?) :
    Function2<DomainFavouriteType, DomainAddress, Unit>
{
    /**
     * Throws if the receiver is not a ManageFavouritesNavigator.
     */
    operator override fun invoke(p0: DomainFavouriteType, p1: DomainAddress): Unit {
        (receiver as ManageFavouritesNavigator).goToRendaTix(p0, p1)
    }

}
