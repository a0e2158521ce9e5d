package app.ui.about

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/**
 * Icon button: the drawable, its accessibility text and size, and the click action. onClick comes
 * last so callers may pass it as a trailing lambda; without it the icon is not clickable.
 */
data class AboutButtonModel(
  @DrawableRes val icon: Int,
  val contentDescription: String? = null,
  val iconSize: Dp? = null,
  val onClick: (() -> Unit)? = null
)
