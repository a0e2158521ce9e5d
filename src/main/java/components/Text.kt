package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import listmodel.TextModel

/** One line of body text from a TextModel; a null text shows an empty line. */
@Composable
fun Text(modifier: Modifier = Modifier, model: TextModel) {
    Text(
        text = model.text.orEmpty(),
        modifier = modifier,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body
    )
}
