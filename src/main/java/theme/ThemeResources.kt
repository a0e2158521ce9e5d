package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme

/**
 * The theme's colours and text styles by the roles the address card names them: [color] from
 * the app's colour roles, [typeStyle] from its typography.
 */
object ThemeResources {
    val color: Colors
        @Composable get() = AppTheme.colors.let { Colors(selected = it.accent, text = it.textPrimary, cta = it.primary, caption = it.textSecondary) }

    val typeStyle = TypeStyles(
        labelTextStyle = AppTheme.typography.title,
        subtitleStyle = AppTheme.typography.body,
        captionStyle = AppTheme.typography.caption,
    )

    /** A selected card's colour, text, call to action and caption. */
    class Colors(val selected: Color, val text: Color, val cta: Color, val caption: Color)

    /** A card's label (title), subtitle and caption styles. */
    class TypeStyles(val labelTextStyle: TextStyle, val subtitleStyle: TextStyle, val captionStyle: TextStyle)
}
