/*
 * Callable that starts fleet loading in the view model's scope on the IO dispatcher and returns
 * without waiting for it.
 */
package offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FetchFleetsLaunchLambda(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.fetchFleetsCoroutine()
        }
    }
}
