package app.tips.usecase

/**
 * Formats a money amount for display; null gives an empty text.
 */
interface ValueFormatter {
    fun format(value: Double?): String
}
