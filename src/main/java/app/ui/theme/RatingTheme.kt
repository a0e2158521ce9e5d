package app.ui.theme

import androidx.compose.runtime.Composable

/** The app's dimensions, type and colours under the names the rating screen reads (app.theme's). */
typealias AppDimens = app.theme.Dimens

typealias AppTypography = app.theme.AppTypography

val LocalAppColors = app.theme.LocalAppColors

@Composable
fun AppTheme(content: @Composable () -> Unit) = app.theme.AppTheme(content = content)
