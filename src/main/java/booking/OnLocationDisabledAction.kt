/*
 * A callback that, when invoked, launches BookingViewModel.locationDisabledAction in the view
 * model's scope on the main dispatcher and returns at once.
 */
package booking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OnLocationDisabledAction(
    private val receiver: BookingViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.Main) {
            receiver.locationDisabledAction()
        }
    }
}
