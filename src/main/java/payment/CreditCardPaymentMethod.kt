package payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress

/**
 * A card. A saved card has id, hash (its masked number) and type; a card being added carries the
 * full cardNumber, cvc, the holder's name and billing address as typed. The year has four digits.
 */
data class CreditCardPaymentMethod(
    override val id: String? = null,
    val hash: String? = null,
    val expirationMonth: Int? = null,
    val expirationYear: Int? = null,
    val type: DomainPaymentMethodType = DomainPaymentMethodType.UNKNOWN,
    val cardNumber: String? = null,
    val cvc: String? = null,
    val name: String? = null,
    val address: DomainAddress? = null
) : DomainPaymentMethod(type, id)
