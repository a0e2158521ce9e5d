/*
 * No-argument function value that calls dismissCoupons on the held CouponsViewModel.
 */
package app.callbacks

import wp.CouponsViewModel

public class DismissCouponsFunction(
	private val receiver: CouponsViewModel,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.dismissCoupons()
	}
}
