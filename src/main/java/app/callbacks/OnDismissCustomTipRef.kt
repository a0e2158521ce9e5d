/*
 * No-argument function that calls the tip navigator's onDismissCustomTip.
 */
package app.callbacks

import app.tip.navigation.TipNavigator

public class OnDismissCustomTipRef(private val receiver: TipNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onDismissCustomTip()}
}
