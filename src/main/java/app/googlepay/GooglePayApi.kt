package app.googlepay

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The back end's exchange of a Google Pay payment token for a payment method to book with. */
interface GooglePayApi {
    @POST("v1/payment-methods/google-pay")
    suspend fun exchangeToken(@Body body: GooglePayTokenBody): Response<GooglePayMethodResponse>
}

data class GooglePayTokenBody(val token: String)

data class GooglePayMethodResponse(val id: String? = null, val type: String? = null)
