/*
 * Constraint lambda that spans an element across the parent's width and places it between the
 * parent's top and the top edge of bottomRef.
 */
package app.addresses

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BottomConstraints(private val bottomRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            top.linkTo(parent.top)
            bottom.linkTo(bottomRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }

    }
}
