package app.callbacks

import lq.BookingNavigator

public class ViaAddressDismissedFunction(
	private val receiver: BookingNavigator,
) : Function0<Unit> {
	/**
	 * No-argument callback that reports via address dismissal to the navigator.
	 */
	public override fun invoke() {
		receiver.onViaAddressDismissed()
	}
}
