package formatter

/** Formats a whole-number discount, e.g. 10 as "10%"; null gives null. */
interface IntegerAmountFormatter {
    fun format(value: Int?): String?
}
