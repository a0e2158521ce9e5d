/*
 * No-argument function that calls onPickupAddressSet on the held PreBookEditViewModel.
 */
package app.callbacks

import app.prebooking.history.PreBookEditViewModel

public class OnPickupAddressSetRef(private val receiver: PreBookEditViewModel) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onPickupAddressSet()}
}
