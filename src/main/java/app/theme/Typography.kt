/*
 * Defines the app's text styling in one object: a Material typography whose default font family
 * maps four weights to bundled font resources, and three sets of type styles for headings and body
 * text. The regular set holds every size, line height and letter spacing. The medium and semibold
 * sets are built from it by copying each style and changing only the weight. Because the derived
 * sets are initialised from regularTypeStyles, its declaration must stay above them, or they would
 * read it before it is assigned.
 */
package app.theme

import androidx.compose.material.Typography as MaterialTypography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.heytaxi.passengerapp.R

object Typography {
  /**
   * Material applies defaultFontFamily to the text styles it builds itself. Each Font entry is
   * picked when a style asks for its weight, so Light, Normal, Medium and SemiBold each resolve to
   * their own resource.
   */
  val defaultTextStyle = MaterialTypography(
    defaultFontFamily = FontFamily(
      Font(R.font.graphik_light_app, weight = FontWeight.Light),
      Font(R.font.graphik_regular_app, weight = FontWeight.Normal),
      Font(R.font.graphik_medium_app, weight = FontWeight.Medium),
      Font(R.font.graphik_semibold_app, weight = FontWeight.SemiBold)
    )
  )

  /**
   * None of these styles sets fontFamily, so the family is left unspecified and comes from any
   * style they are merged with. Letter spacing is in em, relative to the font size: heading0's
   * -0.03em at 88sp is about -2.64sp, and bodySmall's 0.08em at 13sp is about 1.04sp. Headings 0
   * to 3 use Light and every other style uses Normal.
   */
  val regularTypeStyles = TypeStyles(
    heading0 = TextStyle(
      fontSize = 88.sp,
      lineHeight = 106.sp,
      letterSpacing = -(0.03).em,
      fontWeight = FontWeight.Light
    ),
    heading1 = TextStyle(
      fontSize = 60.sp,
      lineHeight = 72.sp,
      letterSpacing = -(0.02).em,
      fontWeight = FontWeight.Light
    ),
    heading2 = TextStyle(
      fontSize = 44.sp,
      lineHeight = 53.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Light
    ),
    heading3 = TextStyle(
      fontSize = 32.sp,
      lineHeight = 39.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Light
    ),
    heading4 = TextStyle(
      fontSize = 28.sp,
      lineHeight = 34.sp,
      letterSpacing = -(0.02).em,
      fontWeight = FontWeight.Normal
    ),
    heading5 = TextStyle(
      fontSize = 26.sp,
      lineHeight = 31.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Normal
    ),
    heading6 = TextStyle(
      fontSize = 22.sp,
      lineHeight = 26.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Normal
    ),
    bodyLarge = TextStyle(
      fontSize = 17.sp,
      lineHeight = 22.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Normal
    ),
    bodyLargeAccent = TextStyle(
      fontSize = 17.sp,
      lineHeight = 20.sp,
      letterSpacing = 0.06.em,
      fontWeight = FontWeight.Normal
    ),
    bodyMedium = TextStyle(
      fontSize = 15.sp,
      lineHeight = 21.sp,
      fontWeight = FontWeight.Normal
    ),
    bodyMediumAccent = TextStyle(
      fontSize = 15.sp,
      lineHeight = 21.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Normal
    ),
    bodySmall = TextStyle(
      fontSize = 13.sp,
      lineHeight = 19.sp,
      letterSpacing = 0.08.em,
      fontWeight = FontWeight.Normal
    ),
    bodySmallAccent = TextStyle(
      fontSize = 11.sp,
      lineHeight = 13.sp,
      letterSpacing = -(0.01).em,
      fontWeight = FontWeight.Normal
    )
  )

  /**
   * Each copy keeps the regular size, line height and spacing and swaps in Medium. Heading4 also
   * restates -0.02em, which equals its regular value, so its spacing does not change. A field
   * added to regularTypeStyles but not listed here keeps its regular weight in this set.
   */
  val mediumTypeStyles = regularTypeStyles.copy(
    heading0 = regularTypeStyles.heading0.copy(fontWeight = FontWeight.Medium),
    heading1 = regularTypeStyles.heading1.copy(fontWeight = FontWeight.Medium),
    heading2 = regularTypeStyles.heading2.copy(fontWeight = FontWeight.Medium),
    heading3 = regularTypeStyles.heading3.copy(fontWeight = FontWeight.Medium),
    heading4 = regularTypeStyles.heading4.copy(
      fontWeight = FontWeight.Medium,
      letterSpacing = -(0.02).em
    ),
    heading5 = regularTypeStyles.heading5.copy(fontWeight = FontWeight.Medium),
    heading6 = regularTypeStyles.heading6.copy(fontWeight = FontWeight.Medium),
    bodyLarge = regularTypeStyles.bodyLarge.copy(fontWeight = FontWeight.Medium),
    bodyLargeAccent = regularTypeStyles.bodyLargeAccent.copy(fontWeight = FontWeight.Medium),
    bodyMedium = regularTypeStyles.bodyMedium.copy(fontWeight = FontWeight.Medium),
    bodyMediumAccent = regularTypeStyles.bodyMediumAccent.copy(fontWeight = FontWeight.Medium),
    bodySmall = regularTypeStyles.bodySmall.copy(fontWeight = FontWeight.Medium),
    bodySmallAccent = regularTypeStyles.bodySmallAccent.copy(fontWeight = FontWeight.Medium)
  )

  /**
   * Same derivation as mediumTypeStyles but with SemiBold, the heaviest weight the default family
   * has a font resource for.
   */
  val semiboldTypeStyles = regularTypeStyles.copy(
    heading0 = regularTypeStyles.heading0.copy(fontWeight = FontWeight.SemiBold),
    heading1 = regularTypeStyles.heading1.copy(fontWeight = FontWeight.SemiBold),
    heading2 = regularTypeStyles.heading2.copy(fontWeight = FontWeight.SemiBold),
    heading3 = regularTypeStyles.heading3.copy(fontWeight = FontWeight.SemiBold),
    heading4 = regularTypeStyles.heading4.copy(
      fontWeight = FontWeight.SemiBold,
      letterSpacing = -(0.02).em
    ),
    heading5 = regularTypeStyles.heading5.copy(fontWeight = FontWeight.SemiBold),
    heading6 = regularTypeStyles.heading6.copy(fontWeight = FontWeight.SemiBold),
    bodyLarge = regularTypeStyles.bodyLarge.copy(fontWeight = FontWeight.SemiBold),
    bodyLargeAccent = regularTypeStyles.bodyLargeAccent.copy(fontWeight = FontWeight.SemiBold),
    bodyMedium = regularTypeStyles.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
    bodyMediumAccent = regularTypeStyles.bodyMediumAccent.copy(fontWeight = FontWeight.SemiBold),
    bodySmall = regularTypeStyles.bodySmall.copy(fontWeight = FontWeight.SemiBold),
    bodySmallAccent = regularTypeStyles.bodySmallAccent.copy(fontWeight = FontWeight.SemiBold)
  )
}
