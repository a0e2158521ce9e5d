package paymentmethods

import app.result.Result
import com.belronex.core.data.model.payment.DomainPaymentMethod

/** The payment method a booking is paid with: the one picked, else the account's first. */
interface PaymentMethodsProvider {
    suspend fun fetchPaymentMethod(): Result<DomainPaymentMethod>
}
