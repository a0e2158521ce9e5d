/*
 * Click handler that logs the coupons-click analytics event first, then invokes the view model's
 * coupons action.
 */
package offer

import event.CouponsClickEvent
import analytics.trackAsync

class CouponsClickRef(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analyticsTracker, CouponsClickEvent)
        viewModel.couponsClickAction.invoke()
    }
}
