/*
 * Forwards create-favourite params to goToCreateFavourite on a BookingFlowNavigator receiver, not
 * a CreateEditFavouriteNavigator.
 */
package app.callbacks

import app.booking.flow.BookingFlowNavigator
import navigation.NavigationParams
import kotlin.jvm.functions.Function1

class CreateFavouriteAdapter2(private val receiver: Any?) :
    Function1<NavigationParams.CreateFavouriteParams, Unit>
{
    /**
     * The params pass through unchanged, and any other receiver type fails when called.
     */
    operator override fun invoke(p0: NavigationParams.CreateFavouriteParams): Unit {
        (receiver as BookingFlowNavigator).goToCreateFavourite(p0)
    }

}
