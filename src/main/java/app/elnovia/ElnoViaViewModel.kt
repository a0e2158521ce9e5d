package app.elnovia

/**
 * Hooks of a ride tracking screen's view model around loading its booking.
 */
interface ElnoViaViewModel {
    /** Called when a refresh starts, before the booking is fetched. */
    fun onRefreshStarted()

    /** Called after each poll that loaded the booking. */
    fun onBookingLoaded() = Unit

    /** Called when the held booking has changed. */
    fun onBookingChanged() = Unit
}
