/*
 * Sends each DomainFavourite to goToFavouriteActions of the BookingNavigator receiver, without
 * suspending or returning a value.
 */
package app.navigation.bridge

import booking.BookingNavigator
import com.belronex.core.domain.model.favourites.DomainFavourite

public class `GoToFavouriteActionsRef`(
    private val receiver: Any?,
) : (DomainFavourite) -> Unit {

    override fun invoke(p0: DomainFavourite) {
        (receiver as BookingNavigator).goToFavouriteActions(p0)
    }
}
