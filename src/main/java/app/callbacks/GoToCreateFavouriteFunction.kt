/*
 * One-argument function that passes the given CreateFavouriteParams unchanged to
 * BookingNavigator.goToCreateFavourite, using the navigator it holds for its whole lifetime.
 */
package app.callbacks

import booking.BookingNavigator
import navigation.NavigationParams

public class GoToCreateFavouriteFunction(
	private val receiver: BookingNavigator,
) : Function1<NavigationParams.CreateFavouriteParams, Unit> {
	public override fun invoke(p1: NavigationParams.CreateFavouriteParams) {
		receiver.goToCreateFavourite(p1)
	}
}
