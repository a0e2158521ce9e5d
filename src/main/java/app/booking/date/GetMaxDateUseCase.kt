package app.booking.date

import app.result.Result
import org.threeten.bp.LocalDateTime

/**
 * Gives the latest date-time a ride can be pre-booked for.
 */
interface GetMaxDateUseCase {
    suspend fun execute(): Result<LocalDateTime>
}
