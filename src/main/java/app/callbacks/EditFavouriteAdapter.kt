package app.callbacks

import app.favourite.CreateEditFavouriteNavigator
import navigation.NavigationParams
import kotlin.jvm.functions.Function1

/**
 * The edit params go unchanged to goToEditFavourite on a
 * CreateEditFavouriteNavigator receiver, cast on every call.
 */
class EditFavouriteAdapter(private val receiver: Any?) :
    Function1<NavigationParams.EditFavouriteParams, Unit>
{
    operator override fun invoke(p0: NavigationParams.EditFavouriteParams): Unit {
        (receiver as CreateEditFavouriteNavigator).goToEditFavourite(p0)
    }

}
