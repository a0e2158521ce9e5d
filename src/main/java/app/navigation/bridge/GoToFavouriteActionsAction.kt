package app.navigation.bridge

import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl
import pairing.PairingNavigator

class GoToFavouriteActionsAction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PairingNavigator::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0
), Function1<DomainFavourite, Unit> {
    /**
     * The favourite is passed on unchanged to the PairingNavigator; null arguments are rejected
     * before the call.
     */
    override fun invoke(p1: DomainFavourite) {
        (receiver as PairingNavigator).goToFavouriteActions(p1)
    }
}
