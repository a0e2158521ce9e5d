package repository

import app.result.Result
import com.belronex.core.data.model.coupon.Coupon

/** The coupons on the user's account. */
interface CouponsRepository {
    suspend fun loadCoupons(): Result<List<Coupon>>
}
