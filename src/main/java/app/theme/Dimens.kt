package app.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing and sizes shared by the screens.
 */
object Dimens {
  val default = 16.dp
  val small = 8.dp
  val contentPadding = 16.dp
  val sidePadding = 16.dp
  val topPadding = 24.dp
  val titlePadding = 24.dp
  val toolbarTopSpacing = 8.dp
  val sectionSpacing = 24.dp
  val loadingVerticalPadding = 16.dp
  val iconSpacing = 16.dp
  val iconSize = 24.dp
  val menuItemHeight = 56.dp
  val toolbarHeight = 56.dp
  val BannerPaddingTop = 16.dp
  val TextPaddingStart = 16.dp
  val TextPaddingEnd = 16.dp
  val TitleSubtitleSpacing = 4.dp
  val ButtonSpacing = 12.dp
  val IconBoxSize = 40.dp

  val TIP_CARD_WIDTH = 156.dp
  val TIP_CARD_HEIGHT = 64.dp
  val RADIUS = 8.dp
  val CHECK_ICON_PADDING = 6.dp
  val GRID_HORIZONTAL_PADDING = 0.dp
  val GRID_VERTICAL_PADDING = 16.dp
  val CONTENT_HORIZONTAL_PADDING = 16.dp
  val BUTTON_BOTTOM_PADDING = 16.dp
}

typealias AppDimens = Dimens
typealias AppSpacing = Dimens
typealias Dimensions = Dimens
