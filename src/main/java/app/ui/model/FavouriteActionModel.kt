/*
 * Adapts favourite-action data to BaseActionModel, where label, leadingIcon and action return
 * text, icon and onClick, so none is null here.
 */
package app.ui.model

import app.ui.about.AboutButtonModel

data class FavouriteActionModel(
    val text: String,
    val icon: AboutButtonModel,
    val onClick: () -> Unit,
    val type: FavouriteActionType
): BaseActionModel() {
    override val label: String
        get() = text

    override val leadingIcon: AboutButtonModel
        get() = icon

    override val action: () -> Unit
        get() = onClick
}
