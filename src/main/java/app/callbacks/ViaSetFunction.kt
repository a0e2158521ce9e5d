/*
 * No-argument function forwarding each call to PreBookEditViewModel.onViaSet.
 */
package app.callbacks

import app.prebooking.history.PreBookEditViewModel

public class ViaSetFunction(
	private val receiver: PreBookEditViewModel,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onViaSet()
	}
}
