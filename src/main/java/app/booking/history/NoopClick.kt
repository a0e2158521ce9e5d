/*
 * Singleton that does nothing; the details screen's fallback edit button uses it.
 */
package app.booking.history

object NoopClick : Function0<Unit> {
  override fun invoke() {
  }
}
