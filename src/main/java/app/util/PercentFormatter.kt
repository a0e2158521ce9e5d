package app.util

/** Formats a whole percentage; null for no value. */
interface PercentFormatter {
    fun format(percent: Int?): String?
}
