package pricing

/** The booking flow's prices; cleared when the flow resets. */
interface PriceProvider {
    suspend fun clear()
}
