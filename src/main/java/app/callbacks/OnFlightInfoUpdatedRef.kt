/*
 * No-argument function that calls onFlightInfoUpdated on the held PreBookEditViewModel.
 */
package app.callbacks

import app.prebooking.history.PreBookEditViewModel

public class OnFlightInfoUpdatedRef(private val receiver: PreBookEditViewModel) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onFlightInfoUpdated()}
}
