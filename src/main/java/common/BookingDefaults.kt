package common

/** The booking flow's defaults: the route the ride router opens after the payment prompt. */
object BookingDefaults {
    const val DEFAULT_ROUTE = "booking"
}
