package app.ui.model

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/** Model for a chip component. */
data class ChipModel(
  @DrawableRes val iconResourceId: Int,
  val iconOnly: Boolean = false,
  val contentDescription: String,
  val onClick: () -> Unit,
  val badge: BadgeModel = BadgeModel(),
  val isVisible: Boolean = false,
  val shape: Shape = CircleShape
)
