package components

import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import app.theme.AppTheme

/**
 * A card holding a list item's content, in [color]; an unspecified colour leaves the theme's
 * surface.
 */
@Composable
fun ItemCard(modifier: Modifier = Modifier, color: Color = Color.Unspecified, content: @Composable () -> Unit) {
    Card(modifier = modifier, backgroundColor = color.takeOrElse { AppTheme.colors.surface }, content = content)
}
