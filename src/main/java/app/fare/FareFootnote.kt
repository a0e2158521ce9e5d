package app.fare

/**
 * Which note is shown under a fare. Only FARE_FOOT_NOTE_EXCLUDE_MESSAGE hides the note.
 */
enum class FareFootnote {
    FARE_FOOT_NOTE_EXCLUDE_MESSAGE
}
