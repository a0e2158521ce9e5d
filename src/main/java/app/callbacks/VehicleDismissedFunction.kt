/*
 * No-argument function forwarding each call to BookingNavigator.onVehicleDismissed.
 */
package app.callbacks

import booking.BookingNavigator

public class VehicleDismissedFunction(
	private val receiver: BookingNavigator,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onVehicleDismissed()
	}
}
