package address

/** Which address of the booking draft is being set. */
enum class BookingAddressType {
    PICKUP
}
