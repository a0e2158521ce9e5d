package app.booking

/**
 * The passenger's rating of a booking.
 */
data class RatingModel(
    val rate: Int,
    val comment: String? = null
)
