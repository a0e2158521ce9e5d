package app.callbacks

import app.favourite.CreateEditFavouriteNavigator
import navigation.NavigationParams
import kotlin.jvm.functions.Function1

/**
 * The params object goes straight to goToCreateFavourite on a
 * CreateEditFavouriteNavigator receiver, cast per call.
 */
class CreateFavouriteAdapter(private val receiver: Any?) :
    Function1<NavigationParams.CreateFavouriteParams, Unit>
{
    operator override fun invoke(p0: NavigationParams.CreateFavouriteParams): Unit {
        (receiver as CreateEditFavouriteNavigator).goToCreateFavourite(p0)
    }

}
