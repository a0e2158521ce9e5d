package fleet

/** A fleet's offer is the domain offer. */
typealias Offer = app.booking.DomainOffer
