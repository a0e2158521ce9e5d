/*
 * Click adapter that launches OnPairingChipSelectedCoroutine on Dispatchers.IO in the view model's
 * scope.
 */
package pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnPairingChipSelectedRef(
    private val receiver: PickupViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO) {
            OnPairingChipSelectedCoroutine(receiver).invoke()
        }
    }
}
