package pickupaddress

/**
 * It carries no data: the address form in the pickup sheet was dismissed (the route is left as it
 * was) and the sheet is back on the pickup.
 */
object AddressDismissEvent
