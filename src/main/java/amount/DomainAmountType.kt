package amount

/**
 * What an amount's value counts: money, a percentage, or not known.
 */
enum class DomainAmountType {
    CURRENCY,
    PERCENTAGE,
    UNKNOWN
}
