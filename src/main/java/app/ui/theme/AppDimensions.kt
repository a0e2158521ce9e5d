package app.ui.theme

import androidx.compose.ui.unit.Dp
import app.theme.Dimens

/** The dimensions the e-mail screen's banner reads. */
object AppDimensions {
    val iconSize: Dp = Dimens.iconSize
}
