/*
 * Wraps DeliveryNavigator.goToCreateFavourite as a one-argument function, passing the given
 * CreateFavouriteParams to the delivery navigator unchanged on every call and returning nothing.
 */
package app.navigation.bridge

import navigation.NavigationParams
import navigation.DeliveryNavigator

/**
 * Function reference to [DeliveryNavigator.goToCreateFavourite].
 */
class GoToCreateFavouriteDeliveryHandler(
    private val receiver: DeliveryNavigator,
) : (NavigationParams.CreateFavouriteParams) -> Unit {
    override fun invoke(createFavourite: NavigationParams.CreateFavouriteParams) {
        receiver.goToCreateFavourite(createFavourite)
    }
}
