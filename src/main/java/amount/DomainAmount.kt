package amount

/**
 * An amount: its value and what the value counts; amount is the same amount when the back end
 * sends it under that name.
 */
data class DomainAmount(
    val type: DomainAmountType,
    val value: Double? = null,
    val amount: Double? = null
)
