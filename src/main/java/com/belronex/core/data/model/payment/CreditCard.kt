package com.belronex.core.data.model.payment

/** A saved card as the back end sends it; number is the masked number. */
data class CreditCard(
    val id: String? = null,
    val number: String? = null,
    val brand: String? = null,
    val expiration: Expiration? = null
) {
    data class Expiration(val month: Int? = null, val year: Int? = null)
}
