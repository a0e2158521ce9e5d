package accountselector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.theme.AppSpacing
import app.ui.about.AboutListItemModel
import app.ui.components.AboutListItem
import app.ui.components.ClickableItem
import app.ui.model.AboutToolbarModel

/**
 * The profile header of the menu: the account name with its subtitle and the model's start
 * button; tapping the row runs [onManageAccountClicked] (the menu's profile action).
 */
@Composable
fun AccountListWrapper(model: AboutToolbarModel, onManageAccountClicked: () -> Unit) {
    ClickableItem(
        modifier = Modifier.padding(horizontal = AppSpacing.default),
        content = {
            AboutListItem(
                menuModel = AboutListItemModel(
                    title = model.title ?: "",
                    subtitle = model.subtitle,
                    leftButton = model.leftButton,
                    // The row's own tap target is the header's: a tap anywhere on it manages the account.
                    onClick = onManageAccountClicked
                )
            )
        },
        onClick = onManageAccountClicked
    )
}
