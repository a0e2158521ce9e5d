package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import model.DomainNavigationParams
import pairing.PairingNavigator

class GoToCreateFavouriteAction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    PairingNavigator::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0
), Function1<DomainNavigationParams.CreateFavourite, Unit> {
    /**
     * The parameter is passed on unchanged; a null argument or a receiver other than
     * PairingNavigator throws.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        (receiver as PairingNavigator).goToCreateFavourite(p1)
    }
}
