package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The app's colour roles, read through [AppTheme.colors] or [LocalAppColors].
 */
data class AppColors(
  val primary: Color = Color(0xFF1A1A1A),
  val onPrimary: Color = Color.White,
  val surface: Color = Color.White,
  val background: Color = Color.White,
  val textPrimary: Color = Color(0xFF1A1A1A),
  val textSecondary: Color = Color(0xFF6B6B6B),
  val divider: Color = Color(0xFFE5E5E5),
  val accent: Color = Color(0xFFFFC800),
  val error: Color = Color(0xFFD32F2F)
) {
  /** The text colours under the names the form screens use. */
  val primaryText: Color get() = textPrimary
  val secondaryText: Color get() = textSecondary
}

val LocalAppColors = staticCompositionLocalOf { AppColors() }

/**
 * The text styles screens pick by role, taken from the app's type scales.
 */
object AppTypography {
  val title: TextStyle = Typography.mediumTypeStyles.heading6
  val body: TextStyle = Typography.regularTypeStyles.bodyLarge
  val caption: TextStyle = Typography.regularTypeStyles.bodySmall
  val bodySmall: TextStyle = Typography.regularTypeStyles.bodySmall

  /** The same styles, as the rating screen reads them (AppTypography.styles.title). */
  val styles: AppTypography get() = this
}

/**
 * The app's Compose theme: the app's type family over the light or dark material colours, with
 * the app's colour roles in LocalAppColors.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  val colors = AppColors()
  CompositionLocalProvider(LocalAppColors provides colors) {
    MaterialTheme(
      colors = if (darkTheme) darkColors() else lightColors(
        primary = colors.primary,
        onPrimary = colors.onPrimary,
        surface = colors.surface,
        onSurface = colors.textPrimary,
        background = colors.background,
        onBackground = colors.textPrimary,
        error = colors.error
      ),
      typography = Typography.defaultTextStyle,
      content = content
    )
  }
}

object AppTheme {
  val colors: AppColors
    @Composable get() = LocalAppColors.current

  val typography: AppTypography
    get() = AppTypography

  val shapes: Shapes
    @Composable get() = MaterialTheme.shapes
}
