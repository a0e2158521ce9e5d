package booking

/**
 * A state of the current-location lookup for the pickup, as the pickup screen shows it. Every
 * state is a data-free object in this package.
 */
sealed class BookingEvent
