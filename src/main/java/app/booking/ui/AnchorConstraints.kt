/*
 * Constrains an element to the parent's top and start, and sets its width to fill exactly the gap
 * up to the anchor's start edge, so its width ends where the anchor begins.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AnchorConstraints(
    private val anchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(anchor.start)
            width = Dimension.fillToConstraints
        }
    }
}
