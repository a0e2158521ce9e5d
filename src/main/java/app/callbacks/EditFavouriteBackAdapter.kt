/*
 * Turns a ManageFavouritesNavigator receiver into a callback that calls onBackFromEditFavourite.
 */
package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0

class EditFavouriteBackAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The cast runs per call, so a wrong type throws here.
     */
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).onBackFromEditFavourite()
    }

}
