/*
 * Calls goToSetTip on the receiver; the cast requires a RideActionsHandler.
 */
package app.navigation.bridge

import elnovia.RideActionsHandler

class GoToSetTipAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as RideActionsHandler).goToSetTip()
    }
}
