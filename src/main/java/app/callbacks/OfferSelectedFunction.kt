/*
 * One-argument function that passes the chosen DomainOffer to PreBookEditViewModel.onOfferSelected
 * each time it is invoked.
 */
package app.callbacks

import app.prebooking.history.PreBookEditViewModel
import app.booking.DomainOffer

public class OfferSelectedFunction(
	private val receiver: PreBookEditViewModel,
) : Function1<DomainOffer, Unit> {
	public override fun invoke(p1: DomainOffer) {
		receiver.onOfferSelected(p1)
	}
}
