package navigator

/** Opens the delivery order from the booking home. */
interface DeliveryNavigator {
    suspend fun navigate()
}
