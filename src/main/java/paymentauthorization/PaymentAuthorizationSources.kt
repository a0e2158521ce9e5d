package paymentauthorization

import android.content.Intent
import app.result.Outcome
import app.result.PaymentStatusResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Where a booking's payment stands: waiting for the passenger's authentication, authorised, refused, failed, or none asked. */
enum class BookingPaymentStatus { Pending, Authorized, Refused, Error, None }

/** A booking's payment status. */
data class BookingPaymentState(val bookingId: String, val status: BookingPaymentStatus)

/** Reads the payment status of the booking being authorised. */
interface PaymentAuthorizationStatusSource {
    suspend fun getStatus(): PaymentStatusResult
}

/** The redirect to the card's authentication page, for the payment method and the client secret the back end gave. */
interface AuthorizationSource {
    suspend fun redirect(paymentMethodId: String?, clientSecret: String?): Intent?
}

/** Reads how the authentication page came back: its result code and data. */
interface RedirectHandler {
    suspend fun handle(actionCode: Int, extras: Intent?): Outcome
}

/** The back end's payment status of a booking (AUTHORISATION_REQUIRED, AUTHORISED, REFUSED, FAILED). */
interface PaymentStatusApi {
    @GET("v1/payment-status/{id}")
    suspend fun getPaymentStatus(@Path("id") bookingId: String): Response<PaymentStatusResponse>
}

data class PaymentStatusResponse(val bookingId: String? = null, val status: String? = null)

/** The app's status for the back end's name of it. */
fun paymentStatusOf(name: String?): BookingPaymentStatus = when (name) {
    "AUTHORISATION_REQUIRED" -> BookingPaymentStatus.Pending
    "AUTHORISED" -> BookingPaymentStatus.Authorized
    "REFUSED" -> BookingPaymentStatus.Refused
    "FAILED" -> BookingPaymentStatus.Error
    else -> BookingPaymentStatus.None
}
