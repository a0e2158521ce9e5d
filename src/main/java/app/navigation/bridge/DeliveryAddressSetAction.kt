/*
 * Starts updateAddress in a new coroutine on Dispatchers.IO inside the view model's
 * viewModelScope. invoke returns before the update runs, and clearing the view model cancels it.
 */
package app.navigation.bridge

import androidx.lifecycle.viewModelScope
import booking.delivery.DeliveryOrderViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeliveryAddressSetAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModelImpl
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.updateAddress() }
    }
}
