/*
 * Callable whose only effect is recording the fleets-requested analytics event through the view
 * model's tracker.
 */
package offer

import event.FleetsRequestedEvent
import analytics.trackAsync

class OfferEventLambda(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analyticsTracker, FleetsRequestedEvent)
    }
}
