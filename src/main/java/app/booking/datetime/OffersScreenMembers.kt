/*
 * Maps the names the offers screen reads onto the theme's spacing, corner radii and colours. It
 * also builds that screen's toolbar, with the navigation button on the left.
 */
package app.booking.datetime

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.Dimens
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel

// What the vehicle choice's screen (OffersScreen) reads under its own names.

fun AboutToolbarModel(title: String?, navButton: AboutButtonModel?): AboutToolbarModel =
    AboutToolbarModel(title = title, leftButton = navButton)

val Dimens.topSpacing: Dp get() = toolbarTopSpacing

val Dimens.paddingStandard: Dp get() = contentPadding

/**
 * The small and large corner radii are fixed dp values, not values taken from Dimens.
 */
val Dimens.cornerRadiusSmall: Dp get() = 4.dp

val Dimens.cornerRadiusMedium: Dp get() = RADIUS

val Dimens.cornerRadiusLarge: Dp get() = 16.dp

val AppColors.cardBackground: Color get() = surface

val AppColors.cardContent: Color get() = textSecondary
