package app.history.list

/**
 * Shortens an address text for a history row.
 */
interface AddressFormatter {
    fun format(address: String?): String?
}
