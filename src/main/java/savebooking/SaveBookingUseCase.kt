package savebooking

import app.booking.BookingModel
import result.UpdateOutcome

/** Stores the booking draft. */
interface SaveBookingUseCase {
    suspend operator fun invoke(booking: BookingModel): UpdateOutcome
}
