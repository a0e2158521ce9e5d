package addpaymentmethod

import app.payment.confirm.Settings
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The passenger's saved cards on the back end, and what the account may do with cards.
 */
interface PaymentMethodsApi {

    @GET("/v1/payment-methods")
    suspend fun getPaymentMethods(): Response<List<CardJson>>

    /** Saves a card; the answer carries its id and masked number (hash). */
    @POST("/v1/payment-methods")
    suspend fun addPaymentMethod(@Body card: CardJson): Response<CardJson>

    @GET("/v1/payment-methods/settings")
    suspend fun getSettings(): Response<Settings>
}

/** A card as the back end reads and writes it. */
data class CardJson(
    val id: String? = null,
    val hash: String? = null,
    val type: String? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val cardNumber: String? = null,
    val cvc: String? = null,
    val name: String? = null,
    val country: String? = null,
    val postalCode: String? = null
)
