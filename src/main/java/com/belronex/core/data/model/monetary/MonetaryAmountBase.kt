package com.belronex.core.data.model.monetary

/** What a MonetaryAmount counts; the names are the back end's. */
enum class MonetaryAmountBase {
    currency,
    percentage
}
