/*
 * No-argument function forwarding each call to onViaAddressDismissed on the held BookingNavigator.
 */
package app.callbacks

import booking.BookingNavigator

public class ViaAddressDismissedFunction(
	private val receiver: BookingNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onViaAddressDismissed()
	}
}
