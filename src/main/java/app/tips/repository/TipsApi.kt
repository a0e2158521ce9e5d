package app.tips.repository

import app.tips.model.TipAmount
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The tip choices the fleet offers and the passenger's default tip on the back end.
 */
interface TipsApi {

    @GET("/v1/tips/options")
    suspend fun getTipOptions(): Response<List<TipAmount>>

    @GET("/v1/tips/default")
    suspend fun getDefaultTip(): Response<TipAmount>

    @PUT("/v1/tips/default")
    suspend fun setDefaultTip(@Body tip: TipAmount): Response<TipAmount>
}
