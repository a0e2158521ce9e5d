package app.booking.history

import e2.a_2

/**
 * An object rather than a class, because it captures nothing and one instance can be shared.
 */
object CenterConstraintsBlock : (a_2) -> Unit {
  override fun invoke(scope: a_2) {
    a_2.j_2.a(scope.d_4, scope.c_4.b, 0.0F, 2)
    a_2.j_2.a(scope.f_4, scope.c_4.d, 0.0F, 2)
    a_2.i_2.a(scope.g_4, scope.c_4.e, 0.0F, 2)
  }
}
