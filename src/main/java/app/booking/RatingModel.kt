package app.booking

/**
 * The passenger's rating of a booking, in stars.
 */
data class RatingModel(
    val rate: Float,
    val comment: String? = null
)
