/*
 * Payment kinds: seven card brands, two business kinds, Google Pay, cash and unknown.
 */
package com.belronex.core.data.model.payment

enum class DomainPaymentMethodType {
    AMEX, DINERS, DISCOVER, JCB, MASTERCARD, UNION_PAY, VISA, LEGACY_BUSINESS, BUSINESS_SOLUTION, GOOGLE_PAY, CASH, UNKNOWN
}
