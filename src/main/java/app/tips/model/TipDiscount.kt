package app.tips.model

/**
 * A tip the passenger gives on a ride, as handed to the discount use case.
 */
data class TipDiscount(val tip: TipAmount)
