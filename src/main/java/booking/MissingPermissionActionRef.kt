/*
 * Callback that runs onDestinationClickRef on Dispatchers.IO inside the view model's
 * viewModelScope, which cancels it when the view model is cleared.
 */
package booking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MissingPermissionActionRef(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as BookingViewModel
        viewModel.viewModelScope.launch(
            Dispatchers.IO
        ) {
            viewModel.onDestinationClickRef.invoke()
        }
    }
}
