/*
 * Draws the offer sheet's collapsed state: one small rounded bar, centred in a full-width row,
 * with the theme's spacing above and below it.
 */
package widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Dimens

/**
 * The collapsed offer sheet: only the drag handle, centred.
 */
@Composable
fun OfferCollapsedContent(modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(vertical = Dimens.spacing), contentAlignment = Alignment.Center) {
        // The bar is 32 by 4 dp, and its 2 dp corner radius is half its height, so both ends are
        // fully round.
        Box(Modifier.size(width = 32.dp, height = 4.dp).background(AppTheme.colors.divider, RoundedCornerShape(2.dp)))
    }
}
