/*
 * Handles the call menu item. The analytics event is tracked on a background coroutine, while the
 * loading state and the support call run straight away without waiting for it.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.events.CallTaxiCompanySelectedEvent

internal class CallMenuAction(private val viewModel: MenuViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            viewModel.analyticsTracker.track(CallTaxiCompanySelectedEvent)
        }
        viewModel.navigationEvents.postValue(Event(LoadingState))
        viewModel.router.callSupport()
    }
}
