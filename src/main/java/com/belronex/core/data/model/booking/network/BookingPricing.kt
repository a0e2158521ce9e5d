package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.monetary.MonetaryAmount

/** A booking's price as the back end sends it. */
data class BookingPricing(
    val price: Double? = null,
    val additionalFees: Double? = null,
    val fleetFee: MonetaryAmount? = null,
    val discounts: List<MonetaryAmount>? = null,
    val totalPrice: Double? = null
)
