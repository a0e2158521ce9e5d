package app.booking.history

import e2.a_2
import e2.d_2

/**
 * Like StartConstraintsBlock, except that d_4 links to the passed constraints.
 */
class EndConstraintsBlock(private val constraints: d_2) : (a_2) -> Unit {
  override fun invoke(scope: a_2) {
    a_2.i_2.a(scope.e_4, scope.c_4.c, 0.0F, 2)
    a_2.j_2.a(scope.d_4, this@EndConstraintsBlock.constraints.d, 0.0F, 2)
    a_2.j_2.a(scope.f_4, scope.c_4.d, 0.0F, 2)
  }
}
