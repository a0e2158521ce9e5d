package app.booking

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** What the back end says about a pickup point: the drivers near it, the nearest one's ETA, and whether the operator serves it. */
interface PickupPointApi {
    @GET("v1/drivers")
    suspend fun getDriversAround(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<List<NearbyDriverResponse>>

    @GET("v1/eta")
    suspend fun getEta(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<EtaResponse>

    @GET("v1/coverage")
    suspend fun getCoverage(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Response<CoverageResponse>
}

/** A driver near the point, with its position {latitude, longitude}. */
data class NearbyDriverResponse(val id: String? = null, val currentPosition: PointResponse? = null)

data class PointResponse(val latitude: Double? = null, val longitude: Double? = null)

/** The minutes the nearest driver needs to reach the point. */
data class EtaResponse(val minutes: Int? = null)

data class CoverageResponse(val covered: Boolean? = null)
