package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; a non-ManageFavouritesNavigator receiver fails at call time, not
 * construction.
 */
class DismissAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ManageFavouritesNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).dismiss()
    }

}
