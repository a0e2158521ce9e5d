package amount

/**
 * An amount: its value and what the value counts.
 */
data class DomainAmount(
    val type: DomainAmountType,
    val value: Double? = null
)
