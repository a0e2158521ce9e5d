package app.navigation.bridge

import booking.BookingNavigator

// Exposes the plain call as a suspending function.
class RatingDismissedAction(private val receiver: Any?) : suspend () -> Unit {
    /**
     * Completes without suspending; exceptions from onRatingDismissed reach the caller directly.
     */
    override suspend fun invoke() {
        (receiver as BookingNavigator).onRatingDismissed()
    }
}
