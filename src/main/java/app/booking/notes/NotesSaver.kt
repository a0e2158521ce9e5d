package app.booking.notes

import app.result.Outcome

/**
 * Stores the note to the driver for the booking being made; OutcomeIdle on success.
 */
interface NotesSaver {
    suspend fun save(notes: String): Outcome
}
