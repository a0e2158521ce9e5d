package app.elnovia

import app.result.Outcome

/**
 * Cancels the booking with the given id: OutcomeIdle once cancelled, OutcomeError otherwise.
 */
fun interface CancelBookingUseCase {
    suspend operator fun invoke(bookingId: String): Outcome
}
