package app.navigation.bridge

import booking.BookingSecondaryNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite

/**
 * Same method as GoToFavouriteActionsAction, but the receiver must be a
 * BookingSecondaryNavigator or invoke throws.
 */
class GoToFavouriteActionsAlternateAction(private val receiver: Any?) : Function1<DomainFavourite, Unit> {
    override fun invoke(p1: DomainFavourite) {
        (receiver as BookingSecondaryNavigator).goToFavouriteActions(p1)
    }
}
