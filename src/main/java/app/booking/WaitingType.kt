package app.booking

/**
 * What a booking is waiting for: a driver to be assigned, or the booking to be confirmed.
 */
enum class WaitingType {
    ASSIGNING_DRIVER,
    WAITING_CONFIRMATION
}
