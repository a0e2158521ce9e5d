package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0

/**
 * Throws on call if the receiver is not a ManageFavouritesNavigator.
 */
class RendaTixBackAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).onBackFromRendaTix()
    }

}
