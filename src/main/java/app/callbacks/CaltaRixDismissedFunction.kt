/*
 * No-argument function that forwards each call to BookingNavigator.onCaltaRixDismissed.
 */
package app.callbacks

import booking.BookingNavigator

public class CaltaRixDismissedFunction(
	private val receiver: BookingNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onCaltaRixDismissed()
	}
}
