package app.context.listeners

import app.booking.BookingStatusType

/**
 * A route card's texts: a primary row (text, info at its end), a secondary row, the booking's
 * status and the route's addresses.
 */
interface RouteItemModel {
    val primaryText: String?
    val primaryInfo: String
    val secondaryText: String?
    val secondaryInfo: String?
    val status: BookingStatusType
    val pickupAddress: String?
    val destinationAddress: String?
    val viaAddresses: List<String>
}
