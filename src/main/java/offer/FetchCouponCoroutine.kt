/*
 * Fetches the coupon into currentCoupon, clearing it on an error result, and posts whether a
 * coupon is applied.
 */
package offer

import app.result.Result

internal suspend fun OfferViewModelImpl.fetchCouponCoroutine() {
    currentCoupon = when (val result = couponRepository.fetch()) {
        is Result.ResultSuccess -> result.data
        is Result.ResultError -> null
    }
    couponApplied.postValue(currentCoupon != null)
}
