/*
 * Starts updatePayment in a new coroutine on Dispatchers.IO inside the
 * PairingFinalizationViewModelImpl's viewModelScope. invoke returns before the update runs, and
 * clearing the view model cancels it.
 */
package app.navigation.bridge

import androidx.lifecycle.viewModelScope
import pairing.finalization.PairingFinalizationViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PairingPaymentSelectedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as PairingFinalizationViewModelImpl
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.updatePayment() }
    }
}
