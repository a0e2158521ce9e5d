/*
 * Draws a loading placeholder shaped like the offer sheet: grey rounded blocks stand in for an
 * offer's icon, its two text lines and the book button. One infinite transition drives a single
 * alpha value. The whole column takes that alpha, so all the blocks fade in and out together.
 */
package widgets

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Dimens

/**
 * Placeholder of the offer sheet while offers load: an offer row (icon and two text lines) and the
 * book button, pulsing.
 */
@Composable
fun OfferShimmerScreen(modifier: Modifier = Modifier) {
    // The alpha goes linearly from 0.4 to 1 over 800 ms and then back in reverse, so one full
    // pulse takes 1.6 s and the blocks never fully vanish.
    val pulse by rememberInfiniteTransition(label = "offerShimmer").animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800, easing = LinearEasing), RepeatMode.Reverse),
        label = "offerShimmerAlpha"
    )
    // All blocks share this background modifier and each adds only its own size, so colour and
    // corner radius match everywhere.
    val block = Modifier.background(AppTheme.colors.divider, RoundedCornerShape(Dimens.RADIUS))
    // The alpha is set once on the column and applies to every child, so no block needs its own
    // animation.
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding).alpha(pulse)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(block.size(Dimens.IconBoxSize))
            Spacer(Modifier.width(Dimens.iconSpacing))
            Column {
                Box(block.width(160.dp).height(16.dp))
                Spacer(Modifier.height(Dimens.spacing))
                // The second line is narrower and lower than the first (96 by 12 dp against 160 by
                // 16 dp), like a subtitle under a title.
                Box(block.width(96.dp).height(12.dp))
            }
        }
        Spacer(Modifier.height(Dimens.sectionSpacing))
        Box(block.fillMaxWidth().height(48.dp))
    }
}
