package app.navigation.bridge

import booking.BookingSecondaryNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same name and signature as GoToFavouriteActionsAction, but the receiver must be a
 * BookingSecondaryNavigator or invoke throws.
 */
class GoToFavouriteActionsAlternateAction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    BookingSecondaryNavigator::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0
), Function1<DomainFavourite, Unit> {
    override fun invoke(p1: DomainFavourite) {
        (receiver as BookingSecondaryNavigator).goToFavouriteActions(p1)
    }
}
