package app.theme

import androidx.compose.ui.text.TextStyle

/** One weight's type scale: headings 0 (largest) to 6, then body text in three sizes. */
data class TypeStyles(
  val heading0: TextStyle,
  val heading1: TextStyle,
  val heading2: TextStyle,
  val heading3: TextStyle,
  val heading4: TextStyle,
  val heading5: TextStyle,
  val heading6: TextStyle,
  val bodyLarge: TextStyle,
  val bodyLargeAccent: TextStyle,
  val bodyMedium: TextStyle,
  val bodyMediumAccent: TextStyle,
  val bodySmall: TextStyle,
  val bodySmallAccent: TextStyle
) {
  companion object {
    /** The text styles by role (title, body, caption), as the form screens read them. */
    val typography get() = AppTypography
  }
}
