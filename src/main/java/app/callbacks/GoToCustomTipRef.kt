/*
 * No-argument function that calls the tip navigator's goToCustomTip.
 */
package app.callbacks

import app.tip.navigation.TipNavigator

public class GoToCustomTipRef(private val receiver: TipNavigator) : Function0<Unit> {
  public  override fun invoke() {
      receiver.goToCustomTip()}
}
