/*
 * Wraps a ManageFavouritesNavigator receiver as a no-argument callback that calls dismiss.
 */
package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0

class DismissAdapter2(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The cast runs on each call.
     */
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).dismiss()
    }

}
