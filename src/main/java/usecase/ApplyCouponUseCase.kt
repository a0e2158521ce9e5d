package usecase

import app.result.Result
import com.belronex.core.data.model.coupon.Coupon

/** Redeems a promo code; on success gives the coupons it added to the account. */
interface ApplyCouponUseCase {
    suspend fun applyCoupon(code: String): Result<List<Coupon>>
}
