package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 matches invoke's two parameters; their order, favourite type then address, must match
 * goToRendaTix's.
 */
class RendaTixAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, ManageFavouritesNavigator::class.java, "goToRendaTix",
        "goToRendaTix(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;Lcom/belronex/core/domain/model/address/DomainAddress;)V", 0
    ), Function2<DomainFavouriteType, DomainAddress, Unit>
{
    /**
     * Throws if the receiver is not a ManageFavouritesNavigator.
     */
    operator override fun invoke(p0: DomainFavouriteType, p1: DomainAddress): Unit {
        (receiver as ManageFavouritesNavigator).goToRendaTix(p0, p1)
    }

}
