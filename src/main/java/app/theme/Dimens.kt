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

  val spacing = 8.dp
  val spacingMedium = 12.dp
  val spacingExtended = 32.dp
  val paddingSmall = 8.dp
  val large = 24.dp
  val cellSpacing = 16.dp
  val routeSpacing = 8.dp
  val fieldPaddingHorizontal = 12.dp
  val fieldPaddingVertical = 12.dp
  val clearIconPaddingStart = 8.dp
  val clearIconRippleRadius = 16.dp
  val clearIconSize = 16.dp
  val iconButtonMinWidth = 48.dp
  val iconButtonPadding = 4.dp
  val contentHorizontalPadding = 16.dp
  val contentTopPadding = 16.dp
  val curveContentTopPadding = 24.dp
  val titleTopPadding = 24.dp
  val shapePadding = 16.dp
  val verticalPadding = 8.dp
  val labelSpacing = 4.dp
  val inputMaxHeight = 120.dp
  val chipButtonSize = 40.dp
  val chipSpacing = 8.dp
  val sectionPadding = 16.dp
  /** The form screens' spacing: between fields, under a section, at the screen's edges. */
  val fieldSpacing = 16.dp
  val sectionBottomSpacing = 16.dp
  val screenPadding = 16.dp
}

typealias AppDimens = Dimens
typealias AppSpacing = Dimens
typealias Dimensions = Dimens
