/*
 * Holds an optional icon and text; both default to null.
 */
package app.ui.util

import android.graphics.drawable.Drawable

data class EmptyViewModel(
    val icon: Drawable? = null,
    val text: String? = null
)
