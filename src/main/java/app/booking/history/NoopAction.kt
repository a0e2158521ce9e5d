/*
 * Singleton that does nothing; the details screen's fallback add-to-calendar button uses it.
 */
package app.booking.history

object NoopAction : Function0<Unit> {
  override fun invoke() {
  }
}
