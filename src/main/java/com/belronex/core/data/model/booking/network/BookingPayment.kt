package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.payment.CreditCard

/**
 * A booking's payment as the back end sends and takes it: id is the payment's own id,
 * paymentMethodId the saved method to charge; paymentMethod is the card, when the back end sends it.
 */
data class BookingPayment(
    val type: BookingPaymentType? = null,
    val id: String? = null,
    val status: String? = null,
    val amount: Double? = null,
    val paymentMethodId: String? = null,
    val paymentMethod: CreditCard? = null
)
