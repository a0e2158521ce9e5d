/*
 * Lays out one route entry as a column: up to two rows of heading text or a status badge, then the
 * pickup, any via stops and the destination. AddressItem calls AddressTexts and then RouteDetails,
 * and puts a gap between them only when some heading text exists. AddressTexts and StatusIcon both
 * use iconForStatus to decide whether a status has a badge; a null result falls back to plain
 * text. Route connectors are drawn with drawBehind on a fixed 32dp box, and ConstraintLayout
 * stretches that box to the height of the content beside it.
 */
package app.forminput

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.booking.BookingStatusType
import app.cell.CellModel
import app.context.listeners.RouteItemModel
import app.status.CancelledBadge
import app.status.CompletedBadge
import app.status.PickedUpBadge
import app.status.RequestFailedBadge
import app.status.ScheduledBadge
import app.status.StatusBadge
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.util.dpToPx
import com.heytaxi.passengerapp.R

/**
 * Stacks the heading texts above the route details; both parts read the same RouteItemModel.
 */
@Composable
fun AddressItem(
    modifier: Modifier = Modifier,
    item: RouteItemModel,
) {
    Column(modifier) {
        AddressTexts(item)
        // This repeats the two row checks in AddressTexts: when all four texts are null or empty,
        // AddressTexts draws no rows, so the spacer is left out and no gap sits above the route.
        // primaryInfo is tested with isEmpty, so it is a non-null string.
        if (item.primaryText.isNullOrEmpty() && item.primaryInfo.isEmpty() &&
            item.secondaryText.isNullOrEmpty() && item.secondaryInfo.isNullOrEmpty()
        ) {
            // no texts to show
        } else {
            Spacer(Modifier.padding(vertical = Dimens.sectionSpacing))
        }
        RouteDetails(item)
    }
}

/**
 * Pickup and destination cells are each shown only when their address is non-null, and the
 * connector between them needs both. With only a destination, a single cell is shown; with neither
 * address, nothing is shown.
 */
@Composable
fun RouteDetails(item: RouteItemModel) {
    if (item.pickupAddress != null) {
        InfoCell(
            model = CellModel(
                stringResource(R.string.generic_header_pickup).uppercase(),
                item.pickupAddress,
            ),
            enabled = true,
            showDivider = false,
            titleStyle = AppTheme.typography.caption,
            subtitleStyle = AppTheme.typography.body,
        )
        // With no destination there is no connector below the pickup, so this fixed gap takes its
        // place.
        if (item.destinationAddress == null) {
            Spacer(Modifier.height(Dimens.cellSpacing))
        }
    }
    if (item.pickupAddress != null && item.destinationAddress != null) {
        val color = MaterialTheme.colors.onSurface
        // With via stops, each stop gets its own ConstraintLayout row, and each row has a line
        // segment, a side branch and an arrow. Without via stops, one arrow is drawn beside a
        // divider.
        if (item.viaAddresses.isNotEmpty()) {
            Column(
                Modifier.padding(top = Dimens.routeSpacing)
                    .fillMaxWidth()
            ) {
                item.viaAddresses.forEach { via ->
                    ConstraintLayout {
                        // line is the drawn connector and text is the via cell; each constrains
                        // the other below.
                        val (line, text) = createRefs()
                        // Route line with an arrow head and a branch towards the via stop
                        Box(
                            Modifier
                                .constrainAs(line) {
                                    // Linking the line's top and bottom to the via cell, with
                                    // fillToConstraints, makes the connector exactly as tall as
                                    // that cell, including the cell's bottom padding.
                                    top.linkTo(text.top)
                                    bottom.linkTo(text.bottom)
                                    start.linkTo(parent.start)
                                    width = Dimension.value(32.dp)
                                    height = Dimension.fillToConstraints
                                }
                                .padding(bottom = Dimens.routeSpacing)
                                .drawBehind {
                                    // Vertical stroke down the centre of the 32dp box. It stops
                                    // 4dp above the bottom, which is inside the arrow head whose
                                    // base sits 8dp up. The bottom padding on this box keeps the
                                    // stroke and arrow out of the routeSpacing gap.
                                    drawLine(
                                        color,
                                        start = Offset(size.width / 2, 0f),
                                        end = Offset(size.width / 2, size.height - dpToPx(4)),
                                        strokeWidth = dpToPx(2).toFloat(),
                                    )
                                    // Branch at mid-height from the centre to three quarters of
                                    // the width. For a 32dp box it runs from 16dp to 24dp,
                                    // pointing toward the via cell.
                                    drawLine(
                                        color,
                                        start = Offset(size.width / 2, size.height / 2),
                                        end = Offset(size.width - size.width / 4, size.height / 2),
                                        strokeWidth = dpToPx(2).toFloat(),
                                    )
                                    // Triangle with its tip at the bottom centre and its base 8dp
                                    // higher and 8dp wide, from centre minus 4dp to centre plus
                                    // 4dp. drawPath fills it by default.
                                    val arrow = Path()
                                    arrow.moveTo(size.width / 2f, size.height)
                                    arrow.lineTo(size.width / 2f - dpToPx(4), size.height - dpToPx(8))
                                    arrow.lineTo(size.width / 2f + dpToPx(4), size.height - dpToPx(8))
                                    drawPath(arrow, SolidColor(color))
                                }
                        )
                        // The cell sits right of the line and spans to the parent's end.
                        // preferredWrapContent lets it wrap its content but never grow past those
                        // constraints.
                        Column(
                            Modifier
                                .constrainAs(text) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(line.end)
                                    end.linkTo(parent.end)
                                    width = Dimension.preferredWrapContent
                                    height = Dimension.wrapContent
                                }
                                .padding(bottom = Dimens.routeSpacing)
                                .background(AppTheme.colors.surface, RoundedCornerShape(6))
                        ) {
                            InfoCell(
                                modifier = Modifier.padding(Dimens.cellSpacing).fillMaxWidth(),
                                model = CellModel(stringResource(R.string.via_cell_title), via),
                                enabled = true,
                            )
                        }
                    }
                }
            }
        } else {
            // Vertical padding on the layout separates the arrow from the pickup and destination
            // cells.
            ConstraintLayout(Modifier.padding(vertical = Dimens.routeSpacing)) {
                val (line, text) = createRefs()
                // Route line with an arrow head
                Box(
                    Modifier
                        .constrainAs(line) {
                            top.linkTo(text.top)
                            bottom.linkTo(text.bottom)
                            start.linkTo(parent.start)
                            width = Dimension.value(32.dp)
                            height = Dimension.fillToConstraints
                        }
                        .drawBehind {
                            drawLine(
                                color,
                                start = Offset(size.width / 2, 0f),
                                end = Offset(size.width / 2, size.height - dpToPx(4)),
                                strokeWidth = dpToPx(2).toFloat(),
                            )
                            val arrow = Path()
                            arrow.moveTo(size.width / 2f, size.height)
                            arrow.lineTo(size.width / 2f - dpToPx(4), size.height - dpToPx(8))
                            arrow.lineTo(size.width / 2f + dpToPx(4), size.height - dpToPx(8))
                            drawPath(arrow, SolidColor(color))
                        }
                )
                // Here the divider is the text reference. Its vertical padding makes it the
                // divider thickness plus twice routeSpacing tall, and that height sets how long
                // the arrow beside it is.
                Divider(
                    Modifier
                        .padding(vertical = Dimens.routeSpacing)
                        .constrainAs(text) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(line.end)
                            end.linkTo(parent.end)
                            width = Dimension.preferredWrapContent
                            height = Dimension.wrapContent
                        },
                    color = AppTheme.colors.divider,
                )
            }
        }
    }
    // Destination cell, styled the same as the pickup cell.
    if (item.destinationAddress != null) {
        InfoCell(
            model = CellModel(
                stringResource(R.string.generic_header_destination).uppercase(),
                item.destinationAddress,
            ),
            enabled = true,
            showDivider = false,
            titleStyle = AppTheme.typography.caption,
            subtitleStyle = AppTheme.typography.body,
        )
    }
}

/**
 * Draws two optional rows. Top row: either primaryText or the status badge on the left, and
 * primaryInfo on the right. Bottom row: secondaryText on the left, and either secondaryInfo or,
 * for cancelled items, the badge on the right.
 */
@Composable
fun AddressTexts(item: RouteItemModel) {
    Column(Modifier.fillMaxWidth()) {
        val status = item.status
        // A cancelled status does have a badge (CancelledBadge), but it is kept out of the top row
        // and shown in the bottom row's right slot instead.
        val isCanceled = status == BookingStatusType.CANCELLED
        val hasIcon = iconForStatus(status) != null && !isCanceled
        // The top row appears unless both primaryText and primaryInfo are blank. Because the badge
        // only appears inside this row, a status with a badge shows nothing here when both texts
        // are blank.
        if (!(item.primaryText.isNullOrEmpty() && item.primaryInfo.isEmpty())) {
            Row(Modifier.fillMaxWidth()) {
                // When a badge is shown, primaryText is not drawn at all.
                if (!hasIcon) {
                    Text(
                        text = item.primaryText ?: "",
                        modifier = Modifier.align(Alignment.Bottom),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = AppTheme.typography.title,
                    )
                } else {
                    StatusIcon(
                        modifier = Modifier.align(Alignment.Bottom).padding(bottom = 4.dp),
                        status = item.status,
                    )
                }
                // weight(1f) gives primaryInfo all the width left after the left slot, so
                // TextAlign.End pushes it against the right edge.
                Text(
                    text = item.primaryInfo,
                    modifier = Modifier.weight(1f).align(Alignment.Bottom),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = AppTheme.typography.title,
                )
            }
        }
        if (!(item.secondaryText.isNullOrEmpty() && item.secondaryInfo.isNullOrEmpty())) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // The spacer has no width in this Row, so its only effect is to make the row at
                // least 2dp tall.
                Spacer(Modifier.height(2.dp))
                // The 0.75 and 0.25 weights split the row's width: a 320dp row gives 240dp to
                // secondaryText and 80dp to the right slot.
                Text(
                    text = item.secondaryText ?: "",
                    modifier = Modifier.weight(0.75f),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = AppTheme.typography.body,
                )
                // For cancelled items the badge takes the right slot, aligned to its end, and
                // secondaryInfo is not shown.
                if (isCanceled) {
                    StatusIcon(Modifier.weight(0.25f), Alignment.End, item.status)
                } else {
                    Text(
                        text = item.secondaryInfo ?: "",
                        modifier = Modifier.weight(0.25f),
                        color = AppTheme.colors.textSecondary,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}

/** Shows the badge of the given status, if it has one. */
@Composable
fun StatusIcon(
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    status: BookingStatusType,
) {
    // A status with no badge emits nothing, so the caller's modifier is not applied to any layout.
    val info = iconForStatus(status)
    if (info != null) {
        Column(modifier, horizontalAlignment = alignment) {
            // The badge's own modifier is chained after the border, so any padding it adds sits
            // inside the outline, and the outline uses the badge's text colour.
            Text(
                text = info.text(),
                modifier = Modifier
                    .border(1.dp, info.color(), AppTheme.shapes.small)
                    .then(info.modifier),
                color = info.color(),
                style = info.textStyle(),
            )
        }
    }
}

// Statuses not listed here get no badge.
fun iconForStatus(status: BookingStatusType): StatusBadge? = when (status) {
    // AddressTexts and StatusIcon both call this. A null result makes the top row show primaryText
    // and makes StatusIcon draw nothing.
    BookingStatusType.DROPPING_OFF -> PickedUpBadge
    BookingStatusType.COMPLETED -> CompletedBadge
    BookingStatusType.CANCELLED -> CancelledBadge
    BookingStatusType.UPCOMING_BOOKING -> ScheduledBadge
    BookingStatusType.UNKNOWN -> RequestFailedBadge
    else -> null
}
