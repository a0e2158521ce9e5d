package app.booking.notes

import app.result.Result

/**
 * Reads the note to the driver stored for the booking being made.
 */
interface NotesLoader {
    suspend fun load(): Result<String>
}
