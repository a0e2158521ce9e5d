/*
 * Forwards to goToFavouriteActions exactly as GoToFavouriteActionsRef does; a receiver that is not
 * a BookingNavigator throws when invoked.
 */
package app.navigation.bridge

import booking.BookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite

public class `GoToFavouriteActionsRefAlt`(
    private val receiver: Any?,
) : (DomainFavourite) -> Unit {

    override fun invoke(p0: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(p0)
    }
}
