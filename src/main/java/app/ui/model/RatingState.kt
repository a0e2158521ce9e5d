package app.ui.model

/** A star rating: [value] stars of [max] picked; [onChange] takes the stars the passenger picks. */
data class RatingState(
    val value: Float,
    val max: Int,
    val onChange: (Float) -> Unit,
)
