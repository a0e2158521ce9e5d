package app.tips

/**
 * Tells whether an entered tip is within the allowed range.
 */
interface TipCalculator {
    fun isValidAmount(amount: Double?): Boolean
    fun isValidPercentage(percentage: Int?): Boolean
}
