/*
 * Runs the delivery-chip check first, then the pair-pay banner check.
 */
package pickup

class FetchFeaturesContinuation(
    private val viewModel: PickupViewModel
) {
    suspend fun invoke() {
        viewModel.showDeliveryChipIfNecessary()
        viewModel.showPairPayBannerIfNecessary()
    }
}
