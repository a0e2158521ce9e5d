package address

import app.result.Result
import fleet.BookingAddresses

/**
 * Reads the pickup and destination of the booking being made.
 */
interface GetBookingAddressesUseCase {
    suspend fun execute(): Result<BookingAddresses>
}
