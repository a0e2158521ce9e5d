/*
 * Third wrapper of goToFavouriteActions: the favourite passes through untouched, and the receiver
 * is cast on each call.
 */
package app.navigation.bridge

import booking.BookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite

public class `GoToFavouriteActionsRefAlt2`(
    private val receiver: Any?,
) : (DomainFavourite) -> Unit {

    override fun invoke(p0: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(p0)
    }
}
