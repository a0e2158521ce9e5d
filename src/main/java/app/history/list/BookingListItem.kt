package app.history.list

import app.booking.BookingStatusType
import app.context.listeners.RouteItemModel

/**
 * One row of the booking history list, with its texts already formatted; shown as a route card. onClick gets the row's
 * index in the list.
 */
data class BookingListItem(
    val bookingId: String?,
    val date: String,
    val time: String,
    override val pickupAddress: String?,
    val dropoffAddress: String?,
    val stops: List<String>,
    val isActive: Boolean,
    val fare: String,
    override val status: BookingStatusType,
    val onClick: (Int) -> Unit
) : RouteItemModel {
    // The card shows the date with the fare at its end, then the time.
    override val primaryText get() = date
    override val primaryInfo get() = fare
    override val secondaryText get() = time
    override val secondaryInfo: String? get() = null
    override val destinationAddress get() = dropoffAddress
    override val viaAddresses get() = stops
}
