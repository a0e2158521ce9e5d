/*
 * One-argument function that hands the given DomainFavourite to
 * BookingNavigator.goToFavouriteActions and adds no checks of its own.
 */
package app.callbacks

import com.belronex.core.domain.model.favourites.DomainFavourite
import booking.BookingNavigator

public class GoToFavouriteActionsFunction(
	private val receiver: BookingNavigator,
) : Function1<DomainFavourite, Unit> {
	public override fun invoke(p1: DomainFavourite) {
		receiver.goToFavouriteActions(p1)
	}
}
