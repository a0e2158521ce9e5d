package app.booking

/**
 * Holds the booking that the pre-booking screens and their edit flow work on.
 */
interface BookingUseCase {
    suspend fun prepareBooking(booking: BookingModel)
}
