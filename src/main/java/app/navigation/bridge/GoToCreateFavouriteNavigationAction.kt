package app.navigation.bridge

import booking.BookingSecondaryNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import model.DomainNavigationParams

/**
 * Same method name and signature as GoToCreateFavouriteAction, but bound to a
 * BookingSecondaryNavigator instead of a PairingNavigator.
 */
class GoToCreateFavouriteNavigationAction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    BookingSecondaryNavigator::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0
), Function1<DomainNavigationParams.CreateFavourite, Unit> {
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        (receiver as BookingSecondaryNavigator).goToCreateFavourite(p1)
    }
}
