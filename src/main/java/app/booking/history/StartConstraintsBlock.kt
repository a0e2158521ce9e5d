package app.booking.history

import e2.a_2
import e2.d_2
import e2.l_2
import e2.p_2
import e2.q_2

/**
 * Links two anchors to scope.c_4 and one to the passed constraints.
 */
class StartConstraintsBlock(private val constraints: d_2) : (a_2) -> Unit {
  override fun invoke(scope: a_2) {
    a_2.i_2.a(scope.e_4, scope.c_4.c, 0.0F, 2)
    a_2.j_2.a(scope.d_4, scope.c_4.b, 0.0F, 2)
    a_2.j_2.a(scope.f_4, this@StartConstraintsBlock.constraints.b, 0.0F, 2)
    p_2.a
    scope.b(q_2(l_2.c))
  }
}
