package snackbar

/** Hands a ride's rating to the action that sends it. */
object SnackbarUtil {
    fun submitRating(bookingId: String?, rating: Float?, action: (String?, Float?) -> Unit) = action(bookingId, rating)
}
