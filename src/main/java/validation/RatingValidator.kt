package validation

/** Whether a ride's rating may be sent: its stars (null while none is picked) and its comment. */
fun interface RatingValidator {
    fun validate(rating: Float?, comment: String): Boolean
}
