package app.booking.date

import app.result.Outcome
import org.threeten.bp.LocalDateTime

/**
 * Stores the pre-booking date-time for the booking being made; null clears it, so the ride is
 * booked for now. OutcomeIdle on success.
 */
interface SaveDateUseCase {
    suspend fun execute(dateTime: LocalDateTime?): Outcome
}
