package app.booking.history

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Like StartConstraintsBlock, except that the start links to the passed anchor's end.
 */
class EndConstraintsBlock(private val constraints: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(this@EndConstraintsBlock.constraints.end)
    scope.end.linkTo(scope.parent.end)
  }
}
