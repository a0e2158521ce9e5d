package app.navigation.bridge

import app.booking.DomainOffer
import app.prebooking.PreBookingActionsViewModel

/**
 * Reference to PreBookingActionsViewModel.onOfferSelected. It forwards the offer and fails
 * if the receiver has another type.
 */
class OfferSelectedReference(
    private val receiver: Any?,
) : (DomainOffer) -> Unit {
    override fun invoke(offer: DomainOffer) {
        (receiver as PreBookingActionsViewModel).onOfferSelected(offer)
    }
}
