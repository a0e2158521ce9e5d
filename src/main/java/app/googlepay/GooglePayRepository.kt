package app.googlepay

import app.result.Result
import com.belronex.core.data.model.payment.DomainPaymentMethod

/** Exchanges a Google Pay payment token for a payment method at the back end. */
interface GooglePayRepository {
    suspend fun getPaymentMethod(paymentToken: String): Result<DomainPaymentMethod>
}
