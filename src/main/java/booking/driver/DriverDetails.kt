package booking.driver

import android.graphics.drawable.Drawable

/** The payment summary row of a form: its text, a secondary text, the card logo and what a tap does. */
data class DriverDetails(
    val description: String,
    val descriptionPlaceholder: String? = null,
    val logo: Int,
    val logoPlaceholder: Drawable? = null,
    val summaryContentDescription: String? = null,
    val onClick: () -> Unit
)
