/*
 * Renders a model's title over its optional subtitle in a column, with an optional divider below;
 * only the subtitle's colour follows the enabled flag, while the title always uses the secondary
 * text colour.
 */
package app.forminput

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.cell.CellModel
import app.theme.AppTheme

/** A cell with the model's title over its subtitle, dimmed when not enabled. */
@Composable
fun InfoCell(
    modifier: Modifier = Modifier,
    model: CellModel,
    enabled: Boolean,
    showDivider: Boolean = false,
    titleStyle: TextStyle = AppTheme.typography.caption,
    subtitleStyle: TextStyle = AppTheme.typography.body,
) {
    // Enabled picks the primary text colour and disabled the secondary one; this colour applies to
    // the subtitle alone.
    val color = if (enabled) AppTheme.colors.textPrimary else AppTheme.colors.textSecondary
    Column(modifier) {
        Text(text = model.title, color = AppTheme.colors.textSecondary, style = titleStyle)
        // A null subtitle draws nothing, leaving only the title.
        model.subtitle?.let { Text(text = it, color = color, style = subtitleStyle) }
        if (showDivider) Divider(color = AppTheme.colors.divider)
    }
}
