package app.navigation.bridge

import app.booking.DomainOffer
import app.prebooking.PreBookingActionsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity-1 reference to PreBookingActionsViewModel.onOfferSelected. It forwards the offer and fails
 * if the receiver has another type.
 */
class OfferSelectedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    PreBookingActionsViewModel::class.java,
    "onOfferSelected",
    "onOfferSelected(Lcom/belronex/core/domain/model/booking/DomainOffer;)V",
    0,
), (DomainOffer) -> Unit {
    override fun invoke(offer: DomainOffer) {
        (receiver as PreBookingActionsViewModel).onOfferSelected(offer)
    }
}
