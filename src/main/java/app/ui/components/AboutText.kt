/*
 * Shows an AboutTextModel as a full-width block of body text in a colour the caller picks.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.about.AboutTextModel

/**
 * A padded line of body text in the given colour.
 */
@Composable
fun AboutText(model: AboutTextModel, color: Color, modifier: Modifier = Modifier) {
    // fillMaxWidth is applied before the padding, so the padding sits inside the full width
    // instead of adding to it.
    Text(
        text = model.text,
        modifier = modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding, vertical = Dimens.small),
        color = color,
        style = AppTheme.typography.body
    )
}
