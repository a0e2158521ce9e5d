/*
 * Wraps DeliveryNavigator.goToFavouriteActions as a one-argument function, handing the given
 * DomainFavourite to the delivery navigator unchanged on every call.
 */
package app.navigation.bridge

import com.belronex.core.domain.model.favourites.DomainFavourite
import navigation.DeliveryNavigator

/**
 * Function reference to [DeliveryNavigator.goToFavouriteActions].
 */
class GoToFavouriteActionsDeliveryRef(
    private val receiver: DeliveryNavigator,
) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        receiver.goToFavouriteActions(favourite)
    }
}
