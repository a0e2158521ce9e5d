/*
 * Groups cell colors with a banner's background and border colors.
 */
package app.ui.model

import androidx.compose.ui.graphics.Color
import app.forminput.SimpleCellColors

data class BannerColors(

  val cellColors: SimpleCellColors,
  val backgroundColor: Color,
  val borderColor: Color
)
