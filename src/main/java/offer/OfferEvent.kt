package offer

/** Events of the offer screen: OfferLoaded once an offer card is ready. */
sealed class OfferEvent {
    object OfferLoaded : OfferEvent()
}
