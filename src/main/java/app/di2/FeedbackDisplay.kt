/*
 * Base description of a feedback display. The icon can come from a resource or a Drawable, and the
 * message from a resource or text; colorRes defaults to white.
 */
package app.di2

import android.graphics.drawable.Drawable
import com.heytaxi.passengerapp.R

abstract class FeedbackDisplay(
    val iconRes: Int? = null,
    val icon: Drawable? = null,
    val colorRes: Int? = R.color.white,
    val messageRes: Int? = null,
    val text: String? = null
)
