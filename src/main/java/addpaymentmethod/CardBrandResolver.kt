package addpaymentmethod

import com.belronex.core.data.model.payment.DomainCreditCardBrand

/** Tells a card's brand from the first digits of its number (UNKNOWN when none matches). */
interface CardBrandResolver {
    fun resolve(cardNumber: String): DomainCreditCardBrand
}
