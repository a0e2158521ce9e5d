/*
 * Fetches the account's coupons or redeems a promo code, and turns the network answer into the
 * app's Result type. Both public calls share one private `load` helper, so a listing and a
 * redemption map their success and failure the same way.
 */
package repository

import app.result.Result
import com.belronex.core.data.model.coupon.Coupon
import com.belronex.core.data.model.coupon.CouponRequestBody
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider
import retrofit2.Response
import usecase.ApplyCouponUseCase

/** The account's coupons and promo-code redemption through the back end's coupons calls. */
class CouponsRepositoryImpl(private val api: ServiceProvider<CouponsApi>) : CouponsRepository, ApplyCouponUseCase {

    /**
     * Lists the coupons already on the account, through the same `load` mapping as redemption.
     */
    override suspend fun loadCoupons(): Result<List<Coupon>> = load { api.service.getCoupons() }

    /**
     * Redeems `code`; the coupons in the result are the ones the back end returns for this
     * request.
     */
    override suspend fun applyCoupon(code: String): Result<List<Coupon>> = load { api.service.redeem(CouponRequestBody(code)) }

    /**
     * Runs the call through `safeCall`. A success with a null body becomes an empty list, so
     * callers never see null. An error becomes an accounts error.
     */
    private suspend fun load(call: suspend () -> Response<List<Coupon>>): Result<List<Coupon>> = when (val result = api.safeCall(call)) {
        is NetworkResult.Success -> Result.ResultSuccess(result.body.orEmpty())
        is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
    }
}
