package app.callbacks

import app.favourite.CreateEditFavouriteNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Dismisses through CreateEditFavouriteNavigator; any other receiver type throws when invoked.
 */
class NavigationDismissAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, CreateEditFavouriteNavigator::class.java, "dismiss", "dismiss()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as CreateEditFavouriteNavigator).dismiss()
    }

}
