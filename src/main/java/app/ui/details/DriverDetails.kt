package app.ui.details

import android.graphics.drawable.Drawable

/** A row with an icon, a title and a subtitle (the edit screen's fare and payment method). */
data class DriverDetails(
    val title: String,
    val subtitle: String? = null,
    val iconResId: Int? = null,
    val iconDrawable: Drawable? = null,
    val iconContentDescription: String? = null,
)
