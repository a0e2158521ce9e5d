package pairing

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The back end's Pair & Pay calls: the taxis to pair with, pairing intents and their codes. */
interface PairingApi {

    @GET("/v1/pairing/account")
    suspend fun getAccount(): Response<PairingAccount>

    @GET("/v1/pairing/taxis")
    suspend fun searchTaxis(
        @Query("query") query: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<TaxiSearchResponse>

    @POST("/v1/pairing/intents")
    suspend fun createIntent(@Body body: PairingIntentRequest): Response<PairingIntentResponse>

    @POST("/v1/pairing/intents/{id}/validate")
    suspend fun validateCode(@Path("id") pairingIntentId: String, @Body body: PairingCodeRequest): Response<PairingIntentResponse>

    @POST("/v1/pairing/intents/{id}/resend")
    suspend fun resendCode(@Path("id") pairingIntentId: String): Response<PairingIntentResponse>
}

data class TaxiSearchResponse(val pairingInfos: List<DomainPairingInfo>?)

data class PairingIntentRequest(val bookingReferenceId: String, val fleetId: String)

data class PairingCodeRequest(val code: String)

data class PairingIntentResponse(val pairingIntentId: String?, val status: String?)
