package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens

/**
 * The rows of a settings list, as the settings screen and the favourites list show them: the view
 * model opens a saved entry (onItemClicked); an empty slot (disabled) and the add row run their own
 * action.
 */
@Composable
fun SettingsRows(items: List<SettingsListItem>, onItemClicked: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        items.forEachIndexed { position, item ->
            val onClick = {
                onItemClicked(position)
                when (item) {
                    is SettingsItem -> if (!item.enabled) item.onClick(position)
                    is SettingsActionItem -> item.onClick(position)
                }
            }
            Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(Dimens.contentPadding)) {
                when (item) {
                    is SettingsItem -> {
                        Text(item.title, style = AppTheme.typography.body)
                        item.description?.let { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption) }
                    }
                    is SettingsActionItem -> Text(item.title, color = AppTheme.colors.primary, style = AppTheme.typography.body)
                }
            }
            Divider(color = AppTheme.colors.divider)
        }
    }
}
