package app.booking

/**
 * What a booking is waiting for: a driver to be assigned, or the booking to be confirmed.
 */
enum class WaitingType {
    ASSIGNING_DRIVER,
    WAITING_CONFIRMATION;

    companion object {
        /** The booking coordinator's names: a short wait while a driver is assigned (after payment), a long one for the operator (a driver) to confirm. */
        val PAYMENT = ASSIGNING_DRIVER
        val DRIVER = WAITING_CONFIRMATION
    }
}
