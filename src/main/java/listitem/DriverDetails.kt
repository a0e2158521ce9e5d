package listitem

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/** A payment summary row: the method's text, its card icon (and description), and what a tap does (none: not changeable). */
data class DriverDetails(
    val title: String,
    val icon: Drawable?,
    val iconContentDescription: String?,
    val action: (() -> Unit)?,
    @DrawableRes val smallIconResId: Int,
)
