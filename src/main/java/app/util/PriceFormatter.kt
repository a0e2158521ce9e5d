package app.util

/** Formats an amount of money in the booking's currency; null for no amount. */
interface PriceFormatter {
    fun format(amount: Double?): String?
}
