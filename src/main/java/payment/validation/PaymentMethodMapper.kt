package payment.validation

import app.result.Outcome
import com.belronex.core.data.model.payment.DomainPaymentMethod

/**
 * Checks that a payment method can be used for booking: OutcomeIdle when it can.
 */
interface PaymentMethodMapper {
    suspend fun map(method: DomainPaymentMethod): Outcome

    /** [map], as the delivery's Google Pay step calls it. */
    suspend fun invoke(method: DomainPaymentMethod): Outcome = map(method)
}
