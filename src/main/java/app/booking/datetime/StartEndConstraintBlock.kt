/*
 * Pins an element to the parent's start, end and bottom, and leaves its height to wrap its
 * content.
 */
package app.booking.datetime

import androidx.constraintlayout.compose.ConstrainScope

object StartEndConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
