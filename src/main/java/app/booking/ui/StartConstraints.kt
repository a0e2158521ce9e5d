/*
 * Pins an element to the parent's top-end corner at its own wrapped size.
 */
package app.booking.ui

import androidx.constraintlayout.compose.ConstrainScope

object StartConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }
}
