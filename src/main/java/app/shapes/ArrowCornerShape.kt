/*
 * A Compose shape that draws a rounded rectangle with a small diamond centred horizontally on its
 * bottom edge, or on its top edge when inverted. The outline is the union of the diamond path and
 * the rounded-rectangle path. CornerBasedShape resolves the corner sizes to pixels before calling
 * createOutline. copy keeps arrowSize and inverted, so resized corners do not lose the arrow.
 */
package app.shapes

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.unit.LayoutDirection

class ArrowCornerShape(
    topStart: CornerSize,
    topEnd: CornerSize,
    bottomEnd: CornerSize,
    bottomStart: CornerSize,
    val arrowSize: Float,
    val inverted: Boolean,
) : CornerBasedShape(topStart, topEnd, bottomEnd, bottomStart) {

    override fun copy(
        topStart: CornerSize,
        topEnd: CornerSize,
        bottomEnd: CornerSize,
        bottomStart: CornerSize
    ): CornerBasedShape {
        return ArrowCornerShape(
            topStart = topStart,
            topEnd = topEnd,
            bottomEnd = bottomEnd,
            bottomStart = bottomStart,
            inverted = inverted,
            arrowSize = arrowSize
        )
    }

    override fun createOutline(
        size: Size,
        topStart: Float,
        topEnd: Float,
        bottomEnd: Float,
        bottomStart: Float,
        layoutDirection: LayoutDirection
    ): Outline {
        // The diamond sits in an arrowSize square at the origin. With arrowSize 20 its points are
        // (10,0), (20,10), (10,20) and (0,10).
        val arrowPartialPath = Path().apply {
            //diamond-shaped arrow
            moveTo(x = 0f + arrowSize / 2f, y = 0f) //top
            lineTo(x = 0f + arrowSize, y = 0f + arrowSize / 2f) //most right
            lineTo(x = 0f + arrowSize / 2f, y = 0f + arrowSize) //bottom dot
            lineTo(x = 0f, y = 0f + arrowSize / 2f) //most left
        }

        // Centres the diamond horizontally. With width 200 and arrowSize 20, dx is 90, so it spans
        // 90 to 110.
        val dx = size.width / 2F - arrowSize / 2f

        // When inverted, -arrowSize/2 puts the diamond's centre on the top edge. Otherwise, with
        // height 100 and arrowSize 20, dy is 90, so it spans 90 to 110 and half of it sticks out
        // below the bottom.
        val dy: Float = if (inverted) -arrowSize / 2 else when (inverted) {
            true -> -arrowSize / 2
            false -> size.height -arrowSize / 2
        }

        arrowPartialPath.apply {
            // Moves the diamond path in place, so the union below uses its shifted position.
            translate(
                offset = Offset(
                    x = dx,
                    y = dy
                )
            )
        }


        // Radii come already resolved to pixels. Start maps to left and end to right in a
        // left-to-right layout, and the other way round in a right-to-left layout.
        val ltr = layoutDirection == LayoutDirection.Ltr
        val roundRectPath = Path().apply {
            addRoundRect(
                roundRect = RoundRect(
                    rect = Rect(
                        offset = Offset.Zero,
                        size = size
                    ),
                    topLeft = CornerRadius(if (ltr) topStart else topEnd),
                    topRight = CornerRadius(if (ltr) topEnd else topStart),
                    bottomLeft = CornerRadius(if (ltr) bottomStart else bottomEnd),
                    bottomRight = CornerRadius(if (ltr) bottomEnd else bottomStart),

                    )
            )
        }

        // The union merges the half of the diamond inside the rectangle into it, leaving only the
        // outer half as the arrow tip. Generic is used because the result is neither a plain rect
        // nor a round rect.
        return Outline.Generic(
            Path().apply {
                op(
                    path1 = arrowPartialPath,
                    path2 = roundRectPath,
                    operation = PathOperation.Union
                )
            }

        )


    }


}
