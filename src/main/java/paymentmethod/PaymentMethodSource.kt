package paymentmethod

import app.result.Result
import com.belronex.core.data.model.payment.DomainPaymentMethod

/**
 * Reads the payment method selected for the booking.
 */
interface PaymentMethodSource {
    suspend fun execute(): Result<DomainPaymentMethod>
}
