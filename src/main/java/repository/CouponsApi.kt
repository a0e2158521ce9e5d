package repository

import com.belronex.core.data.model.coupon.Coupon
import com.belronex.core.data.model.coupon.CouponRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The coupons on the passenger's account; redeeming a promo code adds its coupons.
 */
interface CouponsApi {

    @GET("/v1/coupons")
    suspend fun getCoupons(): Response<List<Coupon>>

    /** Redeems a code; the answer is the coupons it added. */
    @POST("/v1/coupons")
    suspend fun redeem(@Body body: CouponRequestBody): Response<List<Coupon>>
}
