package paymentselection

import app.result.Outcome
import com.belronex.core.data.model.payment.DomainPaymentMethod

/** Keeps the payment method on the booking being made; Idle once kept. */
interface PaymentMethodSaver {
    suspend fun save(method: DomainPaymentMethod): Outcome
}
