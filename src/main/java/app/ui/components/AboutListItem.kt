/*
 * Renders an AboutListItemModel as one full-width row: an optional start icon, a weighted text
 * column, and an optional end icon. The whole row is tapped through the model's onClick and is
 * read out as a single element.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.about.AboutListItemModel

/**
 * List row: optional start button, title with optional subtitle, optional end button. Taps are
 * left to the caller (see ClickableItem).
 */
@Composable
fun AboutListItem(modifier: Modifier = Modifier, menuModel: AboutListItemModel) {
    // clickable comes before padding, so the vertical padding is part of the tap area. The merged
    // semantics replace the children's text with the model's contentDescription, which is the
    // title followed by the subtitle.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = menuModel.onClick)
            .padding(vertical = Dimens.small)
            .semantics(mergeDescendants = true) { contentDescription = menuModel.contentDescription },
        verticalAlignment = Alignment.CenterVertically
    ) {
        menuModel.leftButton?.let {
            ButtonIcon(model = it, tint = AppTheme.colors.textPrimary, modifier = Modifier.padding(end = Dimens.iconSpacing))
        }
        // weight(1f) gives the text all the width left over, which pushes the right button to the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = menuModel.title, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            menuModel.subtitle?.let {
                Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
        }
        menuModel.rightButton?.let { ButtonIcon(model = it, tint = AppTheme.colors.textPrimary) }
    }
}
