package app.theme

import androidx.compose.runtime.Composable

/** The app's theme under the name the form screens use. */
@Composable
fun Theme(content: @Composable () -> Unit) = AppTheme(content = content)
