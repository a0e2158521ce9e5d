/*
 * Turns a plain no-argument call into a launch of PickupAddressSetCoroutine on the worker
 * dispatcher, using the scope that ViewModelScopes derives from the delivery order view model.
 */
package app.navigation.bridge

import app.util.ViewModelScopes
import booking.delivery.DeliveryOrderViewModelImpl
import booking.delivery.PickupAddressSetCoroutine
import dispatch.CoroutineDispatchers
import tasks.CoroutineLauncher

/**
 * Function reference to `onPickupAddressSet`: launches
 * [PickupAddressSetCoroutine] in the view model's scope.
 */
class PickupAddressSetRef(
    private val receiver: DeliveryOrderViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        // Each invocation starts a new launch through CoroutineLauncher, passing the view model
        // and null to the coroutine block.
        CoroutineLauncher.launch(
            ViewModelScopes.viewModelScope(receiver),
            CoroutineDispatchers.worker,
            block = PickupAddressSetCoroutine(receiver, null),
        )
    }
}
