package app.tips.usecase

/**
 * Formats a whole percentage for display; null gives an empty text.
 */
interface IntFormatter {
    fun format(value: Int?): String
}
