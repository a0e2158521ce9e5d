/*
 * No-argument function that calls the tip navigator's onDismissDefaultTip.
 */
package app.callbacks

import app.tip.navigation.TipNavigator

public class OnDismissDefaultTipRef(private val receiver: TipNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.onDismissDefaultTip()}
}
