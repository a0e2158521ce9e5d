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
) {
    /** The form the compiled callers use: null badge and shape take their defaults (the mask is the compiled default-argument mask). */
    constructor(
        @DrawableRes iconResourceId: Int, iconOnly: Boolean, contentDescription: String, onClick: () -> Unit,
        badge: BadgeModel?, isVisible: Boolean, shape: Shape?, mask: Int,
    ) : this(iconResourceId, iconOnly, contentDescription, onClick, badge ?: BadgeModel(), isVisible, shape ?: CircleShape)
}
