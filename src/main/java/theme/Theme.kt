package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The app's theme under the package the e-mail screen imports. */
typealias AppTheme = app.theme.AppTheme

@Composable
fun AppTheme(content: @Composable () -> Unit) = app.theme.AppTheme(content = content)

/** The spacings the e-mail screen reads. */
object Dimens {
    val screenHorizontalPadding: Dp = app.theme.Dimens.contentPadding
    val spaceSmall: Dp = app.theme.Dimens.small
    val spaceMedium: Dp = app.theme.Dimens.spacingMedium
    val spaceLarge: Dp = app.theme.Dimens.large
}
