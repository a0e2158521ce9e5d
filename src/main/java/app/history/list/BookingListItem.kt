package app.history.list

import app.booking.BookingStatusType

/**
 * One row of the booking history list, with its texts already formatted. onClick gets the row's
 * index in the list.
 */
data class BookingListItem(
    val bookingId: String?,
    val date: String,
    val time: String,
    val pickupAddress: String?,
    val dropoffAddress: String?,
    val stops: List<String>,
    val isActive: Boolean,
    val fare: String,
    val status: BookingStatusType,
    val onClick: (Int) -> Unit
)
