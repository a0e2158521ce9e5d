package app.data.address

import app.booking.command.BookingCommand

/** Sends the pre-booking as it is being edited to the back end, and tells what the save came to. */
interface AddressRepository {
    suspend fun execute(): BookingCommand
}
