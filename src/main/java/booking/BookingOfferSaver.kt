package booking

import app.result.Outcome
import fleet.Offer

/** Keeps the chosen offer on the booking being made. */
interface BookingOfferSaver {
    suspend fun save(offer: Offer): Outcome
}
