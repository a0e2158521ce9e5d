package menuitem

import app.ui.about.AboutButtonModel
import app.ui.model.BadgeModel

/**
 * One side-menu entry: its icon, title and badge, what tapping it does, and whether it is shown.
 */
data class MenuItemModel(
    val button: AboutButtonModel,
    val title: String,
    val badge: BadgeModel = BadgeModel(),
    val visible: Boolean = true,
    val onClick: () -> Unit
)
