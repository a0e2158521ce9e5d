package offer

import app.result.Result
import com.belronex.core.data.model.coupon.Coupon

/** The coupon picked for the booking being made, which the offer applies (FetchCouponCoroutine). */
interface SelectedCouponSource {
    suspend fun fetch(): Result<Coupon>
}
