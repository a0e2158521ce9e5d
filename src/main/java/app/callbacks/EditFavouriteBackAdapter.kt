package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Receiver must be a ManageFavouritesNavigator; the cast runs on each invoke, so errors surface
 * there.
 */
class EditFavouriteBackAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, ManageFavouritesNavigator::class.java, "onBackFromEditFavourite",
        "onBackFromEditFavourite()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).onBackFromEditFavourite()
    }

}
