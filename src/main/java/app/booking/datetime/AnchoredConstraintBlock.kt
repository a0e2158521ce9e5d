/*
 * Pins an element to the parent's start, end and top and stretches it down to the top edge of the
 * given anchor.
 */
package app.booking.datetime

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AnchoredConstraintBlock(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(anchor.top)
        // Without this, the element keeps its wrapped height and sits centered between its top and
        // bottom links instead of filling the gap.
        scope.height = Dimension.fillToConstraints
    }
}
