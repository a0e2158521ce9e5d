package app.addressstate

import app.booking.BookingModel

/** Keeps the addresses the address form chose (pickup, stops, destination) as the booking draft's. */
interface AddressStateSaver {
    suspend fun save(booking: BookingModel)
}
