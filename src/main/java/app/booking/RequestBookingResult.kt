package app.booking

/**
 * The back end's answer to a booking request; clientSecret is set when the card payment has to be
 * authorised first.
 */
data class RequestBookingResult(
    val id: String,
    val requiresOverrideConfirmation: Boolean,
    val clientSecret: String? = null
)
