package com.belronex.core.data.model.monetary

/**
 * An amount as the back end sends it: value is the number, base says whether it counts money or a
 * percentage; amount is the same amount when the back end sends it under that name.
 */
data class MonetaryAmount(
    val amount: Double? = null,
    val value: Double? = null,
    val base: MonetaryAmountBase? = null
)
