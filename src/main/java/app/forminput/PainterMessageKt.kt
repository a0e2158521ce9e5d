/*
 * Draws a padded, centered column with an image above one line of text. Both use the theme's
 * secondary text color. The image is fixed at Dimens.iconSize whatever the painter's own size is.
 */
package app.forminput

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography

@Composable
fun PainterMessage(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
) {
    Column(
        modifier.padding(Dimens.contentPadding),
        Arrangement.Center, Alignment.CenterHorizontally
    )
    {
        // The color filter replaces the painter's own colors, so any drawable comes out as one
        // flat shade that matches the text.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            colorFilter = ColorFilter.tint(AppTheme.colors.textSecondary),
        )

        // No spacer separates the two, so the text sits directly under the image.
        Text(
            text = text,
            color = AppTheme.colors.textSecondary,
            style = Typography.regularTypeStyles.bodyLarge,
        )
    }
}
