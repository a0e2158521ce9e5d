package offerremote

import fleet.Offer

/**
 * Stores the offer selected for the booking; null clears it.
 */
interface OfferRemoteSource {
    suspend fun execute(offer: Offer?)
}
