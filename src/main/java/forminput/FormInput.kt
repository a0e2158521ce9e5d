package forminput

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.theme.AppTheme
import form.FormInputItem

/**
 * A form field showing item's label above its value; nothing when item is null. The value is never
 * editable here, whatever readOnly says. singleLine cuts the value to one line.
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun FormInput(
    modifier: Modifier = Modifier,
    item: FormInputItem?,
    readOnly: Boolean = true,
    singleLine: Boolean = false
) {
    if (item == null) return
    Column(modifier = modifier) {
        Text(text = item.title, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        Text(
            text = item.text,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textPrimary,
            maxLines = if (singleLine) 1 else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis
        )
    }
}
