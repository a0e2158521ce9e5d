package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches invoke; a null favourite type is forwarded as-is to goToEditFavouriteAddress,
 * not filtered here.
 */
class EditFavouriteAddressAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, ManageFavouritesNavigator::class.java, "goToEditFavouriteAddress",
        "goToEditFavouriteAddress(Lcom/belronex/core/domain/model/favourites/DomainFavouriteType;)V", 0
    ), Function1<DomainFavouriteType?, Unit>
{
    operator override fun invoke(p1: DomainFavouriteType?): Unit {
        (receiver as ManageFavouritesNavigator).goToEditFavouriteAddress(p1)
    }

}
