/*
 * Callable whose only effect is logging the show-fare analytics event.
 */
package offer

import event.ShowFareEvent
import analytics.trackAsync

class ShowFareEventAction(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analyticsTracker, ShowFareEvent)
    }
}
