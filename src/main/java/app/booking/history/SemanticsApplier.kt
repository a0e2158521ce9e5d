/*
 * Passes each x_2 it receives, with the stored s_2 settings, to u_2.a.
 */
package app.booking.history

import e2.s_2
import e2.u_2
import n1.x_2

class SemanticsApplier(private val semanticsSettings: s_2) : (x_2) -> Unit {
  override fun invoke(scope: x_2) {
    u_2.a(scope, this@SemanticsApplier.semanticsSettings)
  }
}
