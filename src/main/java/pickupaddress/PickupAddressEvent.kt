package pickupaddress

/**
 * It carries no data. Only the arrival of the wrapping Event matters.
 */
object PickupAddressEvent // Event posted when the pickup is confirmed
