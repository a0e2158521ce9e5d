package formatter

/** Formats a money amount in the app's currency, e.g. 2.5 as "€2.50"; null gives null. */
interface DecimalAmountFormatter {
    fun format(value: Double?): String?
}
