/*
 * Renders a ride summary from a RideInfo model in two layouts. RideCard draws a rounded card row
 * holding an icon, a vertical dotted line and the details. RideSheet builds an ItemRow with an
 * icon, the details, and a trailing arrow only when model.onClick is set. Both pass the text to
 * RideDetails, which shows up to three single-line, ellipsized lines and skips any line that is
 * null.
 */
package app.booking.datetime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import app.booking.datetime.RideInfo
import app.ui.components.ItemRow
import app.ui.modifier.intrinsicHeight
import app.ui.theme.AppTheme
import app.ui.theme.Dimens
import com.heytaxi.passengerapp.R

@Composable
fun RideCard(modifier: Modifier = Modifier, model: RideInfo) {
    // The background is applied before the horizontal padding, so the padding lies inside the
    // coloured, rounded card.
    Row(
        modifier = modifier
            .intrinsicHeight(1)
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(Dimens.cornerRadius))
            .padding(horizontal = Dimens.cardHorizontalPadding),
        horizontalArrangement = Arrangement.b,
        verticalAlignment = Alignment.h
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_flight),
            contentDescription = "",
            modifier = Modifier
                .padding(horizontal = Dimens.iconHorizontalPadding, vertical = Dimens.iconVerticalPadding)
                .size(Dimens.iconSize),
            tint = Color.h
        )
        // The colour is read here rather than inside drawBehind, because MaterialTheme.colors can
        // only be read during composition, and the draw lambda runs later in a DrawScope.
        val lineColor = MaterialTheme.colors.m
        // Vertical dotted line drawn through the middle of the spacer
        Spacer(
            modifier = Modifier
                .width(Dimens.lineWidth)
                .fillMaxHeight()
                .drawBehind {
                    // Both points sit at the horizontal centre of the spacer. For example, a
                    // spacer 2 px wide and 80 px tall gives a line from (1, 0) to (1, 80).
                    val start = Offset(size.width / 2, 0f)
                    val end = Offset(size.width / 2, size.height)
                    val strokeWidth = Dimens.lineWidth.toPx()
                    // The dot is a circle of radius 4 px centred at (0, 4), so each stamp is 8 px
                    // tall, starting at its stamp position.
                    val dot = Path().apply { addOval(Rect(center = Offset(0f, 4f), radius = 4f)) }
                    // A dot is stamped every 12 px from phase 0, leaving 4 px gaps. On an 80 px
                    // line, stamps land at 0, 12, 24, 36, 48, 60 and 72, which is seven dots.
                    drawLine(
                        color = lineColor,
                        start = start,
                        end = end,
                        strokeWidth = strokeWidth,
                        pathEffect = PathEffect.stampedPathEffect(dot, 12f, 0f, StampedPathEffectStyle.Translate)
                    )
                }
        )
        // fillMaxHeight lets the details take the row's full height, the same as the dotted line.
        RideDetails(
            modifier = Modifier.padding(start = Dimens.iconHorizontalPadding).fillMaxHeight(),
            model = model
        )
    }
}

@Composable
fun RideSheet(modifier: Modifier = Modifier, model: RideInfo) {
    // ItemRow supplies a modifier to each slot lambda. The content slot adds its own start padding
    // on top of that modifier before passing it to RideDetails.
    val onClick = model.onClick
    // The trailing slot is only shown when the row is clickable
    ItemRow(
        modifier = modifier.padding(vertical = Dimens.rowVerticalPadding),
        leading = { iconModifier ->
            Icon(painterResource(R.drawable.ic_flight), "", iconModifier)
        },
        content = { contentModifier ->
            RideDetails(contentModifier.padding(start = Dimens.detailsStartPadding), model)
        },
        trailing = if (onClick == null) null else { iconModifier ->
            Icon(Icons.Filled.KeyboardArrowRight, "", iconModifier)
        },
        onClick = onClick
    )
}

@Composable
fun RideDetails(modifier: Modifier, model: RideInfo) {
    // If all three lines are null, the column is emitted with no children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.f,
        horizontalAlignment = Alignment.k
    ) {
        model.line1?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppTheme.typography.title.regular
            )
        }
        // Each line is single-line with softWrap off, so long text is cut with an ellipsis instead
        // of wrapping.
        model.line2?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppTheme.typography.body.regular
            )
        }
        // A null line3 adds nothing, so the column holds only the lines that are present.
        model.line3?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = AppTheme.typography.body.regular
            )
        }
    }
}
