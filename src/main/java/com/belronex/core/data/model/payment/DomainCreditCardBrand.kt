package com.belronex.core.data.model.payment

/** A card brand as told by the card number's first digits; numberLength is its number's digit count. */
enum class DomainCreditCardBrand(val numberLength: Int) {
    VISA(16), MASTERCARD(16), AMEX(15), DINERS(14), DISCOVER(16), JCB(16), UNKNOWN(16)
}
