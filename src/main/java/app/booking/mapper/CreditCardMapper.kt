/*
 * Converts a stored credit card into the payment-method model, copying its id, number and expiry
 * and turning the free-text brand into a fixed card type.
 */
package app.booking.mapper

import com.belronex.core.data.model.payment.CreditCard
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import payment.CreditCardPaymentMethod
import java.util.Locale

fun toDomainCreditCard(creditCard: CreditCard): CreditCardPaymentMethod {
    return with(creditCard) {
        // The brand is lowercased with the root locale, so matching ignores case and the device
        // language; a null brand or one not listed, such as "Maestro", becomes UNKNOWN.
        CreditCardPaymentMethod(
            id = id,
            hash = number,
            expirationMonth = expiration?.month,
            expirationYear = expiration?.year,
            type = when (brand?.lowercase(Locale.ROOT)) {
                "mastercard" -> DomainPaymentMethodType.MASTERCARD
                "amex" -> DomainPaymentMethodType.AMEX
                "visa" -> DomainPaymentMethodType.VISA
                "discover" -> DomainPaymentMethodType.DISCOVER
                else -> DomainPaymentMethodType.UNKNOWN
            }
        )
    }
}
