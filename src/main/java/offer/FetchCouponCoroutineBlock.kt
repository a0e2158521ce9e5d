package offer

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coupon fetch (fetchCouponCoroutine) as the launch block that CouponSelectedRef starts; the
 * continuation of its compiled form is not used.
 */
class FetchCouponCoroutine(
    private val viewModel: OfferViewModelImpl,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchCouponCoroutine()
}
