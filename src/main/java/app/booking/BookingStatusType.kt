package app.booking

/**
 * A booking's state as the app shows it, mapped from the back end's status.
 */
enum class BookingStatusType {
    UPCOMING_BOOKING,
    ASSIGNING_DRIVER,
    PICKING_UP,
    ARRIVED_AT_PICKUP,
    DROPPING_OFF,
    CANCELLED,
    COMPLETED,
    UNKNOWN
}
