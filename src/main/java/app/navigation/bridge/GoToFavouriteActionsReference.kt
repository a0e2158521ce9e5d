/*
 * The receiver is held untyped and cast only when the callback runs, so a receiver of the wrong
 * type fails at invocation, not at construction.
 */
package app.navigation.bridge

import com.belronex.core.domain.model.favourites.DomainFavourite
import booking.BookingNavigator

/**
 * Forwards a DomainFavourite to BookingNavigator.goToFavouriteActions.
 */
class GoToFavouriteActionsReference(
    private val receiver: Any?,
) : (DomainFavourite) -> Unit {
    override fun invoke(favourite: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(favourite)
    }
}
