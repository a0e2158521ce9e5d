/*
 * No-argument function that calls onPickupAddressDismissed on the held edit-prebooking navigator.
 */
package app.callbacks

import app.prebooking.navigation.EditPrebookingNavigator

public class OnPickupAddressDismissedRef(private val receiver: EditPrebookingNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onPickupAddressDismissed()}
}
