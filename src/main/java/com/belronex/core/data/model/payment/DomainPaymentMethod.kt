package com.belronex.core.data.model.payment

/**
 * A way to pay for a ride; id is the back end's id of a saved card or Google Pay method, null for
 * the others. The subclasses are in package payment.
 */
abstract class DomainPaymentMethod(
    open val paymentMethodType: DomainPaymentMethodType,
    open val id: String? = null
)
