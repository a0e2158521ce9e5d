/*
 * Declares the Pair & Pay back-end calls for Retrofit together with their JSON shapes; each call
 * suspends and returns the raw Response. createIntent, given a booking reference and a fleet,
 * returns the pairingIntentId that the validate, resend, fare and booking calls each put in their
 * path.
 */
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

    /**
     * Returns the account's pairing code and its type.
     */
    @GET("/v1/pairing/account")
    suspend fun getAccount(): Response<PairingAccount>

    /**
     * Latitude and longitude may be null; Retrofit leaves a null query parameter out of the URL.
     */
    @GET("/v1/pairing/taxis")
    suspend fun searchTaxis(
        @Query("query") query: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<TaxiSearchResponse>

    /**
     * Opens a pairing intent for the chosen taxi, identified by booking reference and fleet.
     */
    @POST("/v1/pairing/intents")
    suspend fun createIntent(@Body body: PairingIntentRequest): Response<PairingIntentResponse>

    /**
     * Sends the code the passenger typed; the reply carries the intent's status.
     */
    @POST("/v1/pairing/intents/{id}/validate")
    suspend fun validateCode(@Path("id") pairingIntentId: String, @Body body: PairingCodeRequest): Response<PairingIntentResponse>

    /**
     * Asks the back end to send the intent's code again.
     */
    @POST("/v1/pairing/intents/{id}/resend")
    suspend fun resendCode(@Path("id") pairingIntentId: String): Response<PairingIntentResponse>

    /** The paired ride's fare from its pickup to its drop-off. */
    @POST("/v1/pairing/intents/{id}/fare")
    suspend fun fetchFare(@Path("id") pairingIntentId: String, @Body body: PairPayRoute): Response<PairPayFareResponse>

    /** Books the paired ride. */
    @POST("/v1/pairing/intents/{id}/bookings")
    suspend fun book(@Path("id") pairingIntentId: String, @Body body: PairPayBookingRequest): Response<PairPayBookingResponse>
}

/**
 * A place's address and coordinates, each of which may be null.
 */
data class PairPayPlace(val address: String?, val latitude: Double?, val longitude: Double?)

data class PairPayRoute(val origin: PairPayPlace?, val destination: PairPayPlace?)

data class PairPayFareResponse(val fareType: String?, val price: Double?, val minPrice: Double?, val maxPrice: Double?)

data class PairPayBookingRequest(val paymentMethodId: String?, val price: Double?, val origin: PairPayPlace?, val destination: PairPayPlace?)

data class PairPayBookingResponse(val status: String?, val bookingId: String?, val reference: String?)

data class TaxiSearchResponse(val pairingInfos: List<DomainPairingInfo>?)

/**
 * The body for createIntent; unlike the other request shapes, its two fields cannot be null.
 */
data class PairingIntentRequest(val bookingReferenceId: String, val fleetId: String)

data class PairingCodeRequest(val code: String)

/**
 * Both fields may be null, so a caller must check for an id before the later calls use it.
 */
data class PairingIntentResponse(val pairingIntentId: String?, val status: String?)
