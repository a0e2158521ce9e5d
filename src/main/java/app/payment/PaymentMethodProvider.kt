package app.payment

import app.result.Result
import com.belronex.core.data.model.payment.DomainPaymentMethod

/** The payment method selected for the booking being filled in. */
interface PaymentMethodProvider {
    suspend fun getPaymentMethod(): Result<DomainPaymentMethod>
}
