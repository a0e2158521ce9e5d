/*
 * Hands the CreateFavouriteParams argument unchanged to goToCreateFavourite on the receiver, which
 * must be a PairingNavigator or the cast throws.
 */
package app.navigation.bridge

import navigation.NavigationParams
import pairing.PairingNavigator

class GoToCreateFavouriteAction(private val receiver: Any?) : Function1<NavigationParams.CreateFavouriteParams, Unit> {
    override fun invoke(p1: NavigationParams.CreateFavouriteParams) {
        (receiver as PairingNavigator).goToCreateFavourite(p1)
    }
}
