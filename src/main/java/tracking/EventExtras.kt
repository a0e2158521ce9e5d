package tracking

/**
 * Values sent with an event: the category code of a cancellation reason and its text.
 */
data class EventExtras(
    val reasonCategory: String,
    val reason: String,
)
