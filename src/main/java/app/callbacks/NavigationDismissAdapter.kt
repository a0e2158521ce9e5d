/*
 * Turns a CreateEditFavouriteNavigator receiver into a callback that calls its dismiss method.
 */
package app.callbacks

import app.favourite.CreateEditFavouriteNavigator
import kotlin.jvm.functions.Function0

class NavigationDismissAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The cast runs per call.
     */
    override operator fun invoke(): Unit {
        (receiver as CreateEditFavouriteNavigator).dismiss()
    }

}
