package app.callbacks

import app.favourite.flow.ManageFavouritesNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as DismissAdapter; the receiver is cast only when invoked.
 */
class DismissAdapter3(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ManageFavouritesNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as ManageFavouritesNavigator).dismiss()
    }

}
