/*
 * Draws a padded, centered column with an image, then a title, then a subtitle, with the same
 * fixed gap between each pair. GenericErrorMessage uses that layout with a fixed error drawable
 * and two string resources. It passes only the caller's modifier through.
 */
package app.forminput

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.Typography
import com.heytaxi.passengerapp.R

@Composable
fun TitledPainterMessage(
    modifier: Modifier = Modifier,
    painter: Painter,
    title: String,
    subtitle: String,
) {
    // The caller's modifier comes first and the content padding is chained after it, so any size
    // or background the caller sets also covers the padded area.
    Column(
        modifier.padding(Dimens.contentPadding),
        Arrangement.Center, Alignment.CenterHorizontally
    )
    {
        // A null contentDescription marks the image as decorative, so accessibility services
        // announce only the two texts.
        Image(
            painter = painter,
            contentDescription = null,
        )
        Spacer(Modifier.height(Dimens.spacing))
        // The title uses the primary text color and a heading style, and the subtitle below uses
        // the secondary color and body style, which gives two visual levels.
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = Typography.mediumTypeStyles.heading5,
        )
        Spacer(Modifier.height(Dimens.spacing))
        Text(
            text = subtitle,
            color = AppTheme.colors.textSecondary,
            style = Typography.regularTypeStyles.bodyLarge,
        )
    }
}

@Composable
fun GenericErrorMessage(modifier: Modifier = Modifier) {
    // Painter and strings come from resources.
    TitledPainterMessage(
        modifier = modifier,
        painter = painterResource(R.drawable.ic_generic_error),
        title = stringResource(R.string.generic_error_title),
        subtitle = stringResource(R.string.generic_error_subtitle),
    )
}
