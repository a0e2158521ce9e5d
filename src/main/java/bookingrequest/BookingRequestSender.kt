package bookingrequest

import booking.BookingResult

/**
 * Sends the booking request for the selected offer.
 */
interface BookingRequestSender {
    suspend fun execute(): BookingResult
}
