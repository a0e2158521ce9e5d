package app.booking

import amount.DomainAmount

/**
 * A booking's price, fees and discounts.
 */
data class BookingPricingModel(
    val price: Double? = null,
    val additionalFees: Double? = null,
    val fleetFee: DomainAmount? = null,
    val discounts: List<DomainAmount>? = null,
    val totalPrice: Double? = null
)
