package theme

import androidx.compose.runtime.Composable

/** The app's theme under the package the e-mail screen imports. */
typealias AppTheme = app.theme.AppTheme

@Composable
fun AppTheme(content: @Composable () -> Unit) = app.theme.AppTheme(content = content)
