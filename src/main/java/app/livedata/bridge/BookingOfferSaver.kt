package app.livedata.bridge

import app.result.Result
import fleet.Offer

/**
 * Reads the offer last saved for the booking.
 */
interface BookingOfferSaver {
    suspend fun execute(): Result<Offer>
}
