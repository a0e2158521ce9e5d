package app.promo

import amount.DomainAmount

/**
 * A promo code applied to the booking: the fleet it is valid for and its discount.
 */
data class PromoCode(
    val fleetId: String? = null,
    val amount: DomainAmount? = null
)
