/*
 * No-argument function that calls onDateDismissed on the edit-prebooking navigator.
 */
package app.callbacks

import app.prebooking.navigation.EditPrebookingNavigator

public class OnDateDismissedRef(private val receiver: EditPrebookingNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onDateDismissed()}
}
