package amountinput

/**
 * Implementations return reformatted text or null to reject the entry, including any amount above
 * maxAmount.
 */
interface AmountFilter {
    /**
     * Filters an entered amount.
     * @param existingText is the existing text before a change is applied.
     * @param enteredText is the amount to be used after a change (if the amount is valid).
     * @param maxAmount defines the upper limit for amount.
     *
     * @return return the filtered amount; @return null if the amount shall NOT be used.
     */
    fun filterAmount(existingText: String, enteredText: String, maxAmount: Number): String?
}
