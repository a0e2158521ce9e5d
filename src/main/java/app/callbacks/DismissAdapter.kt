package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0

/**
 * A non-ManageFavouritesNavigator receiver fails at call time, not construction.
 */
class DismissAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).dismiss()
    }

}
