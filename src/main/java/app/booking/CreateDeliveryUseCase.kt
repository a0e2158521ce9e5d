package app.booking

import app.booking.command.BookingCommand

/** Sends the stored delivery order to the back end. */
interface CreateDeliveryUseCase {
    suspend fun execute(): BookingCommand
}
