/*
 * Converts money amounts between the stored form, the tip model and the domain form, with enum
 * helpers for the base at the end; each conversion yields null rather than an empty amount.
 */
package app.booking.mapper

import amount.DomainAmount
import amount.DomainAmountType
import com.belronex.core.data.model.monetary.MonetaryAmount
import com.belronex.core.data.model.monetary.MonetaryAmountBase
import app.tips.model.TipAmount

fun toDomainAmount(monetaryAmount: MonetaryAmount?): DomainAmount? {
    // An amount is kept when either amount or value is set; a null input, or one with both null,
    // gives null, while {amount=null, value=5.0, base=null} gives value 5.0 of UNKNOWN type.
    return if (monetaryAmount?.amount != null || monetaryAmount?.value != null) {
        DomainAmount(
                amount = monetaryAmount?.amount,
                value = monetaryAmount?.value,
                type = toDomainAmountType(monetaryAmount?.base)
        )
    } else {
        null
    }
}

fun toMonetaryAmount(tipAmount: TipAmount?): MonetaryAmount? {
    // Null when the tip itself or its amount is missing.
    val tipAmountDomain = tipAmount?.amount

    return if (tipAmountDomain != null) {
        MonetaryAmount(
                amount = tipAmountDomain.amount,
                value = tipAmountDomain.value,
                base = toMonetaryAmountBase(tipAmountDomain.type)
        )
    } else {
        null
    }
}

/**
 * A null base has its own branch, so this when needs no else.
 */
fun toDomainAmountType(monetaryAmountBase: MonetaryAmountBase?) = when (monetaryAmountBase) {
    null -> DomainAmountType.UNKNOWN
    MonetaryAmountBase.currency -> DomainAmountType.CURRENCY
    MonetaryAmountBase.percentage -> DomainAmountType.PERCENTAGE
}

fun toMonetaryAmountBase(type: DomainAmountType) = when (type) {
    DomainAmountType.CURRENCY -> MonetaryAmountBase.currency
    DomainAmountType.PERCENTAGE -> MonetaryAmountBase.percentage
    // UNKNOWN has no stored base, so a null base maps to UNKNOWN and back to null.
    DomainAmountType.UNKNOWN -> null
}
