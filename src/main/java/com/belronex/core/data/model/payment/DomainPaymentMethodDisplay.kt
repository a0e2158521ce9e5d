/*
 * Turns a payment method into the name shown to the user and the name read to screen readers. The
 * two functions call each other. For card brands, getDisplayText takes the brand from
 * getContentDescription. For cash, Google Pay and business accounts, getContentDescription falls
 * back to getDisplayText. Each type is matched by name in one of the two, so the calls end after
 * one round.
 */
package com.belronex.core.data.model.payment

import android.content.Context
import com.heytaxi.passengerapp.R

/**
 * The text naming the payment method, e.g. "Visa •••• 4242". After the ride a card is named without
 * its expiry date. Null when the type is unknown.
 */
fun DomainPaymentMethod.getDisplayText(context: Context, afterRide: Boolean = false): String? =
    when (paymentMethodType) {
        DomainPaymentMethodType.CASH -> context.getString(R.string.payment_method_cash)
        DomainPaymentMethodType.GOOGLE_PAY -> context.getString(R.string.google_pay)
        DomainPaymentMethodType.LEGACY_BUSINESS,
        DomainPaymentMethodType.BUSINESS_SOLUTION -> context.getString(R.string.payment_method_business_account)
        DomainPaymentMethodType.UNKNOWN -> null
        else -> {
            // Only a CreditCardPaymentMethod supplies digits and an expiry; any other method of a
            // card type is named by its brand alone.
            val card = this as? payment.CreditCardPaymentMethod
            val brand = getContentDescription(context)
            val digits = card?.hash?.takeLast(4)
            // The year is cut to two digits, so month 3 and year 2027 give " 03/27".
            val expiry = if (!afterRide && card?.expirationMonth != null && card.expirationYear != null) {
                " %02d/%02d".format(card.expirationMonth, card.expirationYear!! % 100)
            } else ""
            // With brand Visa, digits 4242 and that expiry, the text reads "Visa •••• 4242 03/27".
            if (digits.isNullOrEmpty()) brand else "$brand •••• $digits$expiry"
        }
    }

/** The payment method's name for screen readers: the card brand, or the kind of method. */
fun DomainPaymentMethod.getContentDescription(context: Context): String? =
    when (paymentMethodType) {
        DomainPaymentMethodType.AMEX -> context.getString(R.string.card_brand_amex)
        DomainPaymentMethodType.DINERS -> context.getString(R.string.card_brand_diners)
        DomainPaymentMethodType.DISCOVER -> context.getString(R.string.card_brand_discover)
        DomainPaymentMethodType.JCB -> context.getString(R.string.card_brand_jcb)
        DomainPaymentMethodType.MASTERCARD -> context.getString(R.string.card_brand_mastercard)
        DomainPaymentMethodType.UNION_PAY -> context.getString(R.string.card_brand_union_pay)
        DomainPaymentMethodType.VISA -> context.getString(R.string.card_brand_visa)
        DomainPaymentMethodType.UNKNOWN -> context.getString(R.string.payment_method_card_label)
        else -> getDisplayText(context)
    }
