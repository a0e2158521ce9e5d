package surcharge

/**
 * A surge on a fare: amount is money for AMOUNT, a percentage for PERCENTAGE.
 */
data class Surcharge(
    val type: SurchargeType = SurchargeType.NONE,
    val amount: Double? = null
)
