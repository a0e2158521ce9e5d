package offer

/** The offer event's content: BookingSwitchObserver reloads the home's booking when one comes. */
class OfferModel
