package app.booking.update

import app.booking.BookingModel
import app.result.Outcome

/** Writes a changed booking back to where it is kept. */
interface UpdateBookingUseCase {
    suspend fun update(booking: BookingModel): Outcome

    suspend fun execute(booking: BookingModel): Outcome = update(booking)
}
