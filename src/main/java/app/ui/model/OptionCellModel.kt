/*
 * Describes a tappable option cell: icon resource, text, badge state and click handler.
 */
package app.ui.model

import androidx.annotation.DrawableRes

data class OptionCellModel(
    @DrawableRes val resourceId: Int,
    val text: String,
    val badge: BadgeModel,
    val onClick: () -> Unit
)
