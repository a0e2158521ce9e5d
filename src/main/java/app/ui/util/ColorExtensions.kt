package app.ui.util

import androidx.compose.ui.graphics.Color

/** Whether this colour stands out from [background] (isContrastAdequate), as the route's arcs ask it. */
internal fun Color.isContrastAdequate(background: Color): Boolean = isContrastAdequate(this, background)

/** These dp in pixels for the screen's density (dpToPx). */
internal fun Int.dpToPx(): Int = dpToPx(this)
