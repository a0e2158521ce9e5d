/*
 * No-argument function that calls onDateSelected on the PreBookEditViewModel it holds.
 */
package app.callbacks

import app.prebooking.history.PreBookEditViewModel

public class OnDateSelectedRef(private val receiver: PreBookEditViewModel) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onDateSelected()}
}
