package fare

import app.booking.DomainOffer

/**
 * Fetches the fare of one offer; null when it cannot be priced.
 */
interface OfferFareLoader {
    suspend fun load(offer: DomainOffer): Fare?
}
