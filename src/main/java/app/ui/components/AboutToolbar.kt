/*
 * Lays out an AboutToolbarModel in one row that is at least a toolbar high. It holds a start icon
 * or an empty slot, a weighted title column, an optional end icon, and an optional text button
 * built from a SubmitButtonState.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.AboutToolbarModel

/**
 * Toolbar row: start button, title with optional subtitle, end button, then the text button (save,
 * skip) if any. A missing start button leaves an empty slot of the same size so the title stays in
 * place.
 */
@Composable
fun AboutToolbar(model: AboutToolbarModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = Dimens.toolbarHeight)
            .padding(horizontal = Dimens.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ButtonIcon returns Unit, so the let never yields null, and the Spacer appears only when
        // leftButton itself is null.
        model.leftButton?.let { ButtonIcon(model = it, tint = AppTheme.colors.textPrimary) }
            ?: Spacer(Modifier.size(Dimens.iconSize))
        Column(modifier = Modifier.weight(1f).padding(horizontal = Dimens.small)) {
            // A null title becomes empty text, so the column keeps its line. A long title is cut
            // to one line that ends in an ellipsis.
            Text(
                text = model.title ?: "",
                style = AppTheme.typography.title,
                color = AppTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            model.subtitle?.let {
                Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
            }
        }
        model.rightButton?.let { ButtonIcon(model = it, tint = AppTheme.colors.textPrimary) }
        model.saveButton?.let {
            // The text button is enabled only when isEnabled is true and isLoading is false. The
            // changed flag, which SubmitButton also accepts, is not read here, and the title stays
            // in place of a spinner while loading.
            TextButton(onClick = it.onClick, enabled = it.isEnabled && !it.isLoading) { Text(text = it.title, style = AppTheme.typography.body) }
        }
    }
}
