package app.booking

/**
 * A booking that is under way: a driver is being assigned, is on the way, waiting at the pickup or
 * driving the passenger.
 */
fun isActive(booking: BookingModel): Boolean = when (booking.bookingStatus) {
    BookingStatusType.ASSIGNING_DRIVER,
    BookingStatusType.PICKING_UP,
    BookingStatusType.ARRIVED_AT_PICKUP,
    BookingStatusType.DROPPING_OFF -> true
    else -> false
}

/** A booking that is over: completed or cancelled. */
fun isCompleted(booking: BookingModel): Boolean =
    booking.bookingStatus == BookingStatusType.COMPLETED || booking.bookingStatus == BookingStatusType.CANCELLED

/** A booking that has no driver yet: upcoming, or a driver is being assigned. */
fun isAssignable(booking: BookingModel): Boolean =
    booking.bookingStatus == BookingStatusType.UPCOMING_BOOKING || booking.bookingStatus == BookingStatusType.ASSIGNING_DRIVER
