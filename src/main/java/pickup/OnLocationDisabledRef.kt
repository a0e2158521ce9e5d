/*
 * Click adapter that launches OnLocationDisabledCoroutine on Dispatchers.IO in the view model's
 * scope.
 */
package pickup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnLocationDisabledRef(
    private val receiver: PickupViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO) {
            OnLocationDisabledCoroutine(receiver).invoke()
        }
    }
}
