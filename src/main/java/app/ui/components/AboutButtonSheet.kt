/*
 * Draws a circular sheet behind caller-supplied header content and lays a small accent dot over
 * its top end corner when the badge is visible. The outer box takes the caller's placement
 * modifier, and sheetModifier shapes the circle.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.model.BadgeModel

/**
 * An icon on a round sheet of backgroundColor, with a dot in the top end corner while the badge
 * is visible.
 */
@Composable
fun AboutButtonSheet(
    modifier: Modifier = Modifier,
    sheetModifier: Modifier = Modifier,
    backgroundColor: Color,
    badge: BadgeModel,
    header: @Composable () -> Unit
) {
    Box(modifier = modifier) {
        // The circle background is set before sheetModifier, so any size or padding passed there
        // lies inside the drawn circle.
        Box(
            modifier = Modifier.background(backgroundColor, CircleShape).then(sheetModifier),
            contentAlignment = Alignment.Center
        ) {
            header()
        }
        // The dot is drawn after the sheet, so it sits on top of it.
        if (badge.isVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(8.dp)
                    .background(AppTheme.colors.accent, CircleShape)
            )
        }
    }
}
