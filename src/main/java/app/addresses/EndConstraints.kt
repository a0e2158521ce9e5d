/*
 * Anchors an element's bottom to bottomRef's top and its start to the parent's start, leaving its
 * top and end unconstrained.
 */
package app.addresses

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndConstraints(private val bottomRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(bottomRef.top)
        constraints.start.linkTo(constraints.parent.start)
    }
}
