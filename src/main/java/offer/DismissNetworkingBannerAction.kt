/*
 * Bound to an OfferViewModelImpl; invoking it marks the networking banner dismissed and then
 * refreshes the banner.
 */
package offer

import kotlin.jvm.internal.FunctionReference

internal class DismissNetworkingBannerAction(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "dismissNetworkingBanner", "dismissNetworkingBanner()V", 0), Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver  as OfferViewModelImpl
        // Set before the refresh so that the refresh sees the dismissal.
        viewModel.isNetworkingBannerDismissed = true
        viewModel.refreshNetworkingBanner()
    }
}
