package bookingrequest

import bookingresult.BookingCommand

/** Books the Pair & Pay ride with what the finalization holds (pairing, addresses, payment, fare). */
interface BookingService {
    suspend fun book(): BookingCommand
}
