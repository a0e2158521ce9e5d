package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as EditFavouriteAddressBackAdapter; a receiver that is not a
 * ManageFavouritesNavigator fails only when invoked.
 */
class EditFavouriteAddressBackAdapter2(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ManageFavouritesNavigator::class.java, "onBackFromEditFavouriteAddress",
        "onBackFromEditFavouriteAddress()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).onBackFromEditFavouriteAddress()
    }

}
