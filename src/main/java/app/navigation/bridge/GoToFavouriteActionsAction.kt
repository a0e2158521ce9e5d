/*
 * Hands the DomainFavourite argument unchanged to goToFavouriteActions on the receiver, which must
 * be a PairingNavigator or the cast throws.
 */
package app.navigation.bridge

import com.belronex.core.domain.model.favourites.DomainFavourite
import pairing.PairingNavigator

class GoToFavouriteActionsAction(private val receiver: Any?) : Function1<DomainFavourite, Unit> {
    override fun invoke(p1: DomainFavourite) {
        (receiver as PairingNavigator).goToFavouriteActions(p1)
    }
}
