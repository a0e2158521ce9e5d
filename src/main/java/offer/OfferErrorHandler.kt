/*
 * Error callback for an offer. It stores the current offer's id as offerId, relaunches offer
 * selection with that offer on the default dispatcher, then sends the error-shown and
 * error-dismissed analytics events.
 */
package offer

import androidx.lifecycle.viewModelScope
import app.ui.util.trackAsync
import app.util.CoroutineLauncher
import ed.OfferErrorDismissedEvent
import ed.OfferErrorShownEvent
import kotlinx.coroutines.Dispatchers

class OfferErrorHandler(
    private val viewModel: OfferViewModelImpl
) : (Throwable) -> Unit {
    
    override fun invoke(error: Throwable) {
        viewModel.offerId = viewModel.offer?.id
        CoroutineLauncher.launch(viewModel.viewModelScope, Dispatchers.Default) {
            viewModel.onOfferItemSelected(bookingOption = viewModel.offer)
        }
        viewModel.analytics.trackAsync { OfferErrorShownEvent }
        viewModel.analytics.trackAsync { OfferErrorDismissedEvent }
    }
}
