package app.booking.date

import app.result.Result
import org.threeten.bp.LocalDateTime

/**
 * Reads the pre-booking date-time stored for the booking being made; an error when none is stored.
 */
interface FetchDateUseCase {
    suspend fun execute(): Result<LocalDateTime>
}
