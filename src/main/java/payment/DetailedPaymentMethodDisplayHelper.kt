/*
 * Produces optional display text for a payment method, before or after a ride.
 */
package payment

import com.belronex.core.data.model.payment.DomainPaymentMethod

interface DetailedPaymentMethodDisplayHelper {
    suspend fun getDisplay(paymentMethod: DomainPaymentMethod, afterRide: Boolean = false): String?
}
